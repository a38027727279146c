package com.galledor.cam.explore.profiles.views;

import android.content.Context;

import com.galledor.cam.explore.profiles.presenter.UserProfileCollectionPresenter;

/**
 * The collection tab list for one profile. initPresenter builds its presenter from the stored id,
 * name and private flag.
 */
final class ProfileCollectionTabRecyclerView extends ProfileCollectionRecyclerView {
    final UserProfilePagerAdapter pagerAdapter;
    final String userId;
    final String userName;
    final boolean isPrivateProfile;

    ProfileCollectionTabRecyclerView(UserProfilePagerAdapter pagerAdapter, Context context, String userId, String userName, boolean isPrivateProfile) {
        super(context, null);

        this.pagerAdapter = pagerAdapter;
        this.userId = userId;
        this.userName = userName;
        this.isPrivateProfile = isPrivateProfile;
        // The super constructor ran before these fields were set, so the presenter and the list
        // are set up here, from the stored id, name and private flag.
        initPresenter();
        initLayout();
    }

    @Override
    protected final void initLayout() {
        if (pagerAdapter != null) super.initLayout();
    }

    @Override
    protected final void initPresenter() {
        if (pagerAdapter == null) return;
        presenter = new UserProfileCollectionPresenter(this, userId, userName, isPrivateProfile);
    }
}
