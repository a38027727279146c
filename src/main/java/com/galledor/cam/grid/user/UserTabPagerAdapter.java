/*
 * Serves a copied list of tab fragments to the view pager and lets the tab controller remove one
 * by index. saveState returns null, so no page state is saved. getItemPosition always answers
 * POSITION_NONE, so after removeFragment calls notifyDataSetChanged the pager rebuilds every page
 * rather than keeping positions that have shifted.
 */
package com.galledor.cam.grid.user;

import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galledor.cam.grid.FlipperFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter for the view pager in {@link UserTabController}
 */
public class UserTabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<FlipperFragment> fragments;

    public UserTabPagerAdapter(FragmentManager fragmentManager, List<FlipperFragment> list) {
        super(fragmentManager);
        fragments = new ArrayList<>(list);
    }

    @Override
    public FlipperFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Hacky way to prevent state from getting saved
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Index must be a valid position in the current list; later fragments move down one.
     */
    public void removeFragment(int index) {
        fragments.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
