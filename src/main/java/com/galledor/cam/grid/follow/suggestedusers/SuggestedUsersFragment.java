/*
 * Fragment form of the suggested-users screen, reusing the activity's layout. getBundle reports,
 * under KEY_SHOULD_REFRESH_FOLLOWING_LIST, whether the following list should reload.
 * onActivityResult applies follow results that return under REFRESH_SUGGESTED_USERS_CODE to the
 * list. Both rely on recyclerViewContainer being a SuggestedUsersRecyclerView.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galledor.cam.analytics.Section;
import com.galledor.cam.custom_views.recyclerviewwithheader.RecyclerViewWithHeaderFragment;

import com.galledor.cam.R;

public class SuggestedUsersFragment extends RecyclerViewWithHeaderFragment {

    /**
     * Same code and keys as SuggestedUsersActivity, so a result built for one is read the same way
     * by the other.
     */
    public static final int REFRESH_SUGGESTED_USERS_CODE = 2000;
    public static final String REFRESH_SITE_ID_KEY = "refresh_for_site_id";
    public static final String FOLLOW_STATUS_KEY = "is_following";
    public static final String KEY_SHOULD_REFRESH_FOLLOWING_LIST = "should_refresh_following_list";

    /**
     * The bundle is empty, but setting it means getArguments returns a Bundle instead of null.
     */
    public static SuggestedUsersFragment newInstance() {
        SuggestedUsersFragment fragment = new SuggestedUsersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getNavigationSection() {
        return 0;
    }

    @Override
    public Section getEventSection() {
        return Section.PEOPLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggested_users;
    }

    @Override
    public Bundle getBundle() {
        // Read from the list's model when the bundle is requested, so it covers follow changes
        // made up to that moment.
        boolean shouldRefresh =
                ((SuggestedUsersRecyclerView)recyclerViewContainer).shouldRefreshFollowingList();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOULD_REFRESH_FOLLOWING_LIST, shouldRefresh);
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Uses Activity.RESULT_OK because a Fragment does not inherit the Activity result
        // constants; a missing follow extra is read as false.
        if (resultCode == Activity.RESULT_OK && requestCode == REFRESH_SUGGESTED_USERS_CODE)
        {
            if (data != null)
            {
                SuggestedUsersRecyclerView rv = (SuggestedUsersRecyclerView) recyclerViewContainer;
                rv.refreshFollowStatus(
                        data.getStringExtra(REFRESH_SITE_ID_KEY),
                        data.getBooleanExtra(FOLLOW_STATUS_KEY, false));
            }
        }
    }
}
