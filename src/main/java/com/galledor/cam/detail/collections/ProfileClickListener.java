/*
 * Opens the tapped collector's profile. With the NAVIGATION flag on, it pushes a
 * UserProfileFragment opened on the collection tab onto the host's navigation stack. Otherwise it
 * starts the profile activity given by ProfileUtils and applies the right-side transition.
 */
package com.galledor.cam.detail.collections;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import co.galledor.vsn.response.CollectionItemResponse;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.Utility;

final class ProfileClickListener implements View.OnClickListener
{
    final CollectorUserItemAdapter adapter;
    final CollectionItemResponse response;

    ProfileClickListener(final CollectorUserItemAdapter adapter, final CollectionItemResponse response)
    {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public final void onClick(final View view)
    {
        // The item holds the site ID as an int, while both profile paths take a string.
        final String siteId = Integer.toString(response.getSiteId());

        final Activity activity = adapter.activity;
        // When the flag is on, the cast below requires the adapter's activity to be a
        // NavigationBaseActivity.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {

            // Push to the back stack
            ((NavigationBaseActivity) activity).pushNavigationPageToStack(
                    UserProfileFragment.newInstance(siteId, null,
                            UserProfileFragment.TabDestination.COLLECTION, false));
        } else {
            Intent linkIntent = ProfileUtils.getProfileActivityIntentForSiteId(adapter.activity, siteId, true, false);
            adapter.activity.startActivity(linkIntent);
            Utility.setTransition(adapter.activity, Utility.Side.Right, false);
        }
    }


}
