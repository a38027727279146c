/*
 * Base container for a profile's collection list. It uses the user profile recycler layout, which
 * holds a DetailView for showing one image, and leaves presenter setup to subclasses. It can open
 * another user's profile on a chosen tab, either as a fragment on the navigation stack or as a new
 * activity, depending on the NAVIGATION decider flag. It also opens and reports on the detail view
 * and destroys it along with itself.
 */
package com.galledor.cam.explore.profiles.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.explore.detail.DetailView;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public abstract class ProfileCollectionRecyclerView extends VscoRecyclerViewContainer {

    /**
     * Found in this container's layout, which must contain a DetailView with the id detail.
     */
    private final DetailView detailView;

    public ProfileCollectionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The share menu is attached to the recycler view group so it shows within this
        // container's layout.
        detailView = (DetailView) findViewById(R.id.detail);

        //add the share menu to the layout
        detailView.addShareMenu((ViewGroup) findViewById(R.id.user_profile_recycler_view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_profile_recycler_view;
    }

    @Override
    protected abstract void initPresenter();

    public void openUserGridActivity(String userSiteId, boolean isCollection, boolean isArticles) {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // Collection takes priority over articles: both true gives COLLECTION, and both false
            // gives IMAGES.
            UserProfileFragment.TabDestination tabDestination = isCollection
                    ? UserProfileFragment.TabDestination.COLLECTION
                    : isArticles
                    ? UserProfileFragment.TabDestination.ARTICLES
                    : UserProfileFragment.TabDestination.IMAGES;
            // The fragment is pushed onto the navigation stack of the host NavigationBaseActivity.
            UserProfileFragment fragment = UserProfileFragment.newInstance(userSiteId, null,
                    tabDestination, false);
            ((NavigationBaseActivity) getContext()).pushNavigationPageToStack(fragment);
        } else {
            // Without the flag, the same two booleans go into an Intent built by ProfileUtils for
            // the site id.
            Intent intent = ProfileUtils.getProfileActivityIntentForSiteId(getContext(), userSiteId, isCollection, isArticles);
            getContext().startActivity(intent);
            // The slide transition needs the Context to be an Activity.
            Utility.setTransition((Activity) getContext(), Utility.Side.Right, false);
        }
    }

    public boolean isDetailViewOpen() {
        // Only VISIBLE counts as open; INVISIBLE and GONE both read as closed.
        return detailView.getVisibility() == View.VISIBLE;
    }

    public void openDetailView(final FeedModel feedModel) {
        // The feed model must implement ImageMeta, or this cast fails.
        detailView.show((ImageMeta) feedModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The detail view is torn down right after the container's own teardown.
        detailView.onDestroy();
    }

}
