/*
 * A search results container that inflates the shared search recycler layout and wires itself to a
 * SearchJournalRecyclerViewPresenter holding a new, empty SearchJournalModel. Clearing results is
 * handed to the presenter. It also opens a user's profile, picking the tab from two flags and then
 * either pushing a profile page onto the hosting activity's navigation stack or starting a profile
 * activity, depending on the NAVIGATION decider flag.
 */
package com.galledor.cam.explore.search.journal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.explore.search.SearchRecyclerViewContainer;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility.Side;

import com.galledor.cam.R;

/**
 * This View displays the article search results from the Search API journal search.
 */
public class SearchJournalRecyclerView extends SearchRecyclerViewContainer {

    public SearchJournalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_recycler_view;
    }

    @Override
    protected void initPresenter() {
        // Each call builds a new model, so any earlier results, page and term are not carried
        // over.
        this.presenter = new SearchJournalRecyclerViewPresenter(this, new SearchJournalModel());
    }

    @Override
    public void clearSearchResults() {
        presenter.clearItems();
    }

    /**
     * Opens the user's grid, either as a navigation page or via intent.
     */
    public void openUserGridActivity(String siteId, boolean showCollection, boolean showArticles) {
        final UserProfileFragment.TabDestination tabDestination;

        // showCollection takes precedence: (true, any) opens the collection tab, (false, true)
        // articles, and (false, false) images.
        if (showCollection) {
            tabDestination = UserProfileFragment.TabDestination.COLLECTION;
        } else {
            if (showArticles) {
                tabDestination = UserProfileFragment.TabDestination.ARTICLES;
            } else {
                tabDestination = UserProfileFragment.TabDestination.IMAGES;
            }
        }

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            final UserProfileFragment userProfileFragment = UserProfileFragment.newInstance(
                    siteId,
                    null,
                    tabDestination,
                    false);
            // This path requires the view's context to be a NavigationBaseActivity.
            final NavigationBaseActivity navigationBaseActivity = (NavigationBaseActivity)getContext();
            navigationBaseActivity.pushNavigationPageToStack(userProfileFragment);
        } else {
            // The intent path passes the two raw flags rather than the tab value, and needs the
            // context to be an Activity for the right-side transition.
            Intent intent = ProfileUtils.getProfileActivityIntentForSiteId(getContext(), siteId, showCollection, showArticles);
            getContext().startActivity(intent);
            Utility.setTransition((Activity)getContext(), Side.Right, false);
        }
    }
}
