/*
 * Supplies a ViewPager with one GridDetailPageFragment per FeedModel, each created on demand from
 * the model at that position and the grid-mode flag fixed at construction. addImageModels only
 * appends to the list, so getCount grows with it.
 */
package com.galledor.cam.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galledor.cam.detail.grid.page.GridDetailPageFragment;
import com.galledor.cam.utility.FeedModel;

import java.util.LinkedList;
import java.util.List;

public class GridDetailPagerAdapter extends FragmentStatePagerAdapter {

    private final boolean isGridMode;
    private List<FeedModel> feedModels = new LinkedList<>();

    public GridDetailPagerAdapter(FragmentManager fm, boolean isGridMode) {
        super(fm);
        this.isGridMode = isGridMode;
    }

    @Override
    public Fragment getItem(int position) {
        return GridDetailPageFragment.newInstance(feedModels.get(position), isGridMode);
    }

    @Override
    public int getCount() {
        return feedModels.size();
    }

    /**
     * Appends in the given order, so the positions of models already added stay the same;
     * duplicate models are kept as separate pages.
     */
    public void addImageModels(List<FeedModel> feedModelsOnPage) {
        feedModels.addAll(feedModelsOnPage);
    }
}
