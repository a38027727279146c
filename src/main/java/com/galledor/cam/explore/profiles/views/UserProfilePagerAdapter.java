/*
 * Builds the three profile tab lists for a UserProfileFragment and reacts to the downloaded user
 * model. initializeRecyclerViewContainers reads the profile id and name from the fragment's
 * arguments, creates the images, articles and collection lists, wires each to the fragment's quick
 * view and one shared scroll listener, and registers them by tab index. onUserModelDownloaded
 * caches the model and moves off the images tab when the profile has no grid.
 */
package com.galledor.cam.explore.profiles.views;

import android.content.Context;

import com.galledor.cam.explore.profiles.adapters.UserProfileViewPagerAdapter;
import com.galledor.cam.explore.profiles.models.PersonalProfileSharedData;
import com.galledor.cam.explore.profiles.models.UserProfileSharedData;
import com.galledor.cam.grid.UserModel;

final class UserProfilePagerAdapter extends UserProfileViewPagerAdapter {
    final UserProfileFragment fragment;

    UserProfilePagerAdapter(UserProfileFragment fragment, Context context) {
        super(context);

        this.fragment = fragment;
        // The super constructor ran initializeRecyclerViewContainers before fragment was set.
        initializeRecyclerViewContainers(context);
    }

    @Override
    public final void initializeRecyclerViewContainers(final Context context) {
        // Only the call made with fragment set builds the lists, so they are created once.
        if (fragment == null) return;
        final String siteId = fragment.getArguments().getString("user_id_key");
        final String userName = fragment.getArguments().getString("user_name_key");
        final boolean isPrivateProfile = fragment.isPrivateProfile();

        pullHeaderInformation(siteId, userName, isPrivateProfile, context);

        // Passing this, which is non-null, lets each list's own initPresenter and initLayout
        // guards pass.
        fragment.imagesRecyclerView = new ProfileImagesTabRecyclerView(this, context, siteId, userName, isPrivateProfile);
        fragment.articlesRecyclerView = new ProfileArticlesTabRecyclerView(this, context, siteId, userName, isPrivateProfile);
        fragment.collectionRecyclerView = new ProfileCollectionTabRecyclerView(this, context, siteId, userName, isPrivateProfile);

        fragment.enableQuickViewListener(fragment.imagesRecyclerView);
        fragment.imagesRecyclerView.enableQuickView(fragment.quickImageView);

        fragment.enableQuickViewListener(fragment.articlesRecyclerView);
        fragment.articlesRecyclerView.enableQuickView(fragment.quickImageView);

        fragment.enableQuickViewListener(fragment.collectionRecyclerView);
        fragment.collectionRecyclerView.enableQuickView(fragment.quickImageView);

        // All three lists share the fragment's one scroll listener, so the header name it caches
        // is shared across tabs.
        fragment.imagesRecyclerView.getRecyclerView().addOnScrollListener(fragment.scrollListener);
        fragment.articlesRecyclerView.getRecyclerView().addOnScrollListener(fragment.scrollListener);
        fragment.collectionRecyclerView.getRecyclerView().addOnScrollListener(fragment.scrollListener);

        // Keys are TabDestination indexes; other listeners pass the pager's current item as a tab
        // index, so page order has to match them.
        tabs.put(UserProfileFragment.TabDestination.IMAGES.index(), fragment.imagesRecyclerView);
        tabs.put(UserProfileFragment.TabDestination.ARTICLES.index(), fragment.articlesRecyclerView);
        tabs.put(UserProfileFragment.TabDestination.COLLECTION.index(), fragment.collectionRecyclerView);
    }

    @Override
    public final void onUserModelDownloaded(UserModel grid) {
        // Private profiles store the model in the personal store; other profiles are keyed by site
        // id and user name, which is where UserProfileScrollListener later reads the subdomain.
        if (fragment.isPrivateProfile()) {
            PersonalProfileSharedData.getInstance(fragment.getContext()).setUserModel(grid);
        } else {
            final String siteId = fragment.getArguments().getString("user_id_key");
            final String userName = fragment.getArguments().getString("user_name_key");
            UserProfileSharedData.getInstance().setUserModel(siteId, userName, grid);
            UserProfileFragment.updateCachedUserModel(fragment, grid);
        }

        // Without a grid (except for site id 113950), switch to the collection or journal tab
        if (!grid.hasGrid() && !"113950".equals(grid.getSiteId())) {
            if (!grid.hasCollection()) {
                fragment.switchToJournalTab();
            } else {
                fragment.switchToCollectionTab();
            }
        }
    }
}
