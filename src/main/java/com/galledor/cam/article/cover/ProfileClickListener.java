/*
 * Opens the profile activity for the article's site when the date row is tapped. It builds the
 * intent through ProfileUtils from the site id as a String, starts it from the stored activity,
 * and then applies Utility.setTransition with Side.Right.
 */
package com.galledor.cam.article.cover;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.utility.Utility;

final class ProfileClickListener implements View.OnClickListener
{
    final DateHeaderAdapterDelegate delegate;
    final Activity activity;

    ProfileClickListener(DateHeaderAdapterDelegate _delegate, Activity _activity)
    {
        delegate = _delegate;
        activity = _activity;
    }

    @Override public final void onClick(View v)
    {
        final Intent profileIntent = ProfileUtils.getProfileActivityIntentForSiteId(activity,
                String.valueOf(delegate.article.getSiteId()), false, true);
        activity.startActivity(profileIntent);
        Utility.setTransition(activity, Utility.Side.Right, false);
    }
}
