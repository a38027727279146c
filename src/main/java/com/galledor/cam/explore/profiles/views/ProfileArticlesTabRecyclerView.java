package com.galledor.cam.explore.profiles.views;

import android.content.Context;

import com.galledor.cam.explore.profiles.presenter.UserProfileJournalPresenter;

/**
 * The articles tab list for one profile. initPresenter builds a journal presenter from the stored
 * id, name and private flag.
 */
final class ProfileArticlesTabRecyclerView extends ProfileArticlesRecyclerView {
    final UserProfilePagerAdapter pagerAdapter;
    final String userId;
    final String userName;
    final boolean isPrivateProfile;

    ProfileArticlesTabRecyclerView(UserProfilePagerAdapter pagerAdapter, Context context, String userId, String userName, boolean isPrivateProfile) {
        super(context, null);

        this.pagerAdapter = pagerAdapter;
        this.userId = userId;
        this.userName = userName;
        this.isPrivateProfile = isPrivateProfile;
    }

    @Override
    protected final void initPresenter() {
        presenter = new UserProfileJournalPresenter(this, userId, userName, isPrivateProfile);
    }
}
