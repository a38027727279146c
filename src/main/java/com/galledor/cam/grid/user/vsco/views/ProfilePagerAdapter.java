/*
 * Supplies the profile's two pager pages: index 0 holds the image grid container and index 1 the
 * journal container, matching the page count of 2 and the page checks in VscoUserProfileActivity.
 */
package com.galledor.cam.grid.user.vsco.views;

import android.content.Context;

import com.galledor.cam.adapters.BaseRecyclerViewPagerAdapter;

final class ProfilePagerAdapter extends BaseRecyclerViewPagerAdapter {

    final VscoUserProfileActivity activity;

    ProfilePagerAdapter(VscoUserProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void initializeRecyclerViewContainers(Context context) {
        tabs.put(0, new VscoUserProfileRecyclerView(context, null));
        tabs.put(1, new VscoUserProfileJournalRecyclerView(context, null));
    }
}
