/*
 * Shows the profile's name in the header bar once a tab list is scrolled past its first item, and
 * clears it back at the top. The name is looked up lazily and cached on the first real scroll.
 */
package com.galledor.cam.explore.profiles.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galledor.cam.explore.profiles.models.UserProfileSharedData;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.UserModel;

final class UserProfileScrollListener extends RecyclerView.OnScrollListener {

    final UserProfileFragment fragment;
    private String currentUsername;

    UserProfileScrollListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // RecyclerView also reports zero-distance scrolls after layout changes; those are ignored.
        if (dx == 0 && dy == 0) return;

        if (currentUsername == null) {
            if (fragment.isPrivateProfile()) {
                currentUsername = AccountSettings.getSubdomain(fragment.getContext());
            } else {
                String userId = fragment.getArguments().getString("user_id_key");
                UserModel userModel = UserProfileSharedData.getInstance().getUserModel(userId, null);
                // Stays null until the model has been downloaded into the shared store, so the
                // lookup repeats on later scrolls.
                if (userModel != null) {
                    currentUsername = userModel.getSiteSubDomain();
                }
            }
        }

        final LinearLayoutManager layoutManager = (LinearLayoutManager)
                recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // Position 0, or -1 when no item is visible, counts as not scrolled and clears the title.
        final boolean isScrolled = firstVisibleItem > 0;

        final String currentTitle = isScrolled ? currentUsername : null;
        ((ProfileHeaderBarView) fragment.headerView).setUserName(currentTitle);

    }
}
