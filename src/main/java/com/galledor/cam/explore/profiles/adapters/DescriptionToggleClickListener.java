/*
 * Toggles the profile description between shown and hidden on each click, keeping the per-profile
 * open flag in the shared profile data in step with the view.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.text.TextUtils;
import android.view.View;

import com.galledor.cam.explore.profiles.models.UserProfileSharedData;

final class DescriptionToggleClickListener implements View.OnClickListener {
    final UserProfileInfoCardAdapterDelegate delegate;
    final UserProfileViewHolder holder;

    DescriptionToggleClickListener(UserProfileInfoCardAdapterDelegate delegate, UserProfileViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // With no description text there is nothing to reveal, so the click is ignored and the
        // stored flag is left unchanged.
        if (!TextUtils.isEmpty(holder.descriptionView.getText())) {
            // The value is whether the description is open now: true hides the view and stores
            // false, and false shows it and stores true.
            boolean setVisible = UserProfileSharedData.getInstance()
                    .isDescriptionOpen(delegate.siteId, delegate.gridDomain);
            holder.descriptionView
                    .setVisibility(setVisible ? View.GONE : View.VISIBLE);
            UserProfileSharedData.getInstance()
                    .setIsDescriptionOpen(delegate.siteId, delegate.gridDomain, !setVisible);
        }
    }
}
