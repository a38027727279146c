/*
 * Shows the suggested-users list as its own activity. On back, it tells the caller whether its
 * following list needs a refresh. It applies follow-status results that return under
 * REFRESH_SUGGESTED_USERS_CODE to the list, reading a site id and a follow flag from the result
 * intent.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.content.Intent;

import com.galledor.cam.custom_views.recyclerviewwithheader.RecyclerViewWithHeaderActivity;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * The view that displays suggested cameos.
 */
public class SuggestedUsersActivity extends RecyclerViewWithHeaderActivity
{
    /**
     * A result under this code carries a site id under REFRESH_SITE_ID_KEY and a follow flag under
     * FOLLOW_STATUS_KEY.
     */
    public static final int REFRESH_SUGGESTED_USERS_CODE = 2000;

    public static final String REFRESH_SITE_ID_KEY = "refresh_for_site_id";
    public static final String FOLLOW_STATUS_KEY = "is_following";
   

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_suggested_users;
    }

    @Override
    public boolean isNavigationViewEnabled()
    {
        return false;
    }

    @Override
    public void onBackPressed()
    {
        // RESULT_OK asks the caller to refresh its following list; RESULT_CANCELED means no
        // refresh is needed.
        boolean shouldRefresh =
                ((SuggestedUsersRecyclerView)recyclerViewContainer).shouldRefreshFollowingList();
        setResult(shouldRefresh ? RESULT_OK : RESULT_CANCELED);
        finish();
        Utility.setTransition(this, Utility.Side.Right, true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK && requestCode == REFRESH_SUGGESTED_USERS_CODE)
        {
            // Without data nothing changes; a missing follow extra is read as false, that is, not
            // following.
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
