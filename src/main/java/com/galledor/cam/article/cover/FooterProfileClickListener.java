/*
 * Opens the article site's user profile on its images tab by pushing a UserProfileFragment onto
 * the host's navigation stack. The clicked view's context must be a NavigationBaseActivity, and
 * the numeric site id is passed on as a String.
 */
package com.galledor.cam.article.cover;

import android.view.View;

import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.navigation.NavigationBaseActivity;

final class FooterProfileClickListener implements View.OnClickListener
{
    final FooterDateAdapterDelegate delegate;

    FooterProfileClickListener(FooterDateAdapterDelegate _delegate)
    {
        delegate = _delegate;
    }

    @Override public final void onClick(View v)
    {
        NavigationBaseActivity activity = (NavigationBaseActivity) v.getContext();
        activity.pushNavigationPageToStack(
                UserProfileFragment.newInstance("" + delegate.article.getSiteId(),
                        delegate.article.getDomain(),
                        UserProfileFragment.TabDestination.IMAGES, false));
    }
}
