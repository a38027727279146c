/*
 * Toggles the description on the personal profile header, storing the open state on the delegate's
 * profile model rather than in the shared per-site data.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.text.TextUtils;
import android.view.View;

final class PersonalDescriptionClickListener implements View.OnClickListener {
    final PersonalProfileInfoCardAdapterDelegate delegate;
    final UserProfileViewHolder holder;

    PersonalDescriptionClickListener(PersonalProfileInfoCardAdapterDelegate delegate, UserProfileViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(holder.descriptionView.getText())) {
            // True means the description is open now, so the view is hidden and false is stored;
            // false shows it and stores true.
            boolean setVisible = delegate.profileModel.isDescriptionOpen();
            holder.descriptionView.setVisibility(setVisible ? View.GONE : View.VISIBLE);
            delegate.profileModel.setIsDescriptionOpen(!setVisible);
        }
    }
}
