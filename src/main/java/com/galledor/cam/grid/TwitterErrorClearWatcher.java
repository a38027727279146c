/*
 * Text watcher that, after each edit of its field, hides the activity's Twitter invalid indicator
 * and Twitter error message, such as those ProfileSaveCallback shows after a failed save.
 */
package com.galledor.cam.grid;

import android.text.Editable;
import android.view.View;

import com.galledor.cam.utility.SimpleTextWatcher;

final class TwitterErrorClearWatcher extends SimpleTextWatcher {
    final GridEditProfileActivity activity;

    TwitterErrorClearWatcher(GridEditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // when user changes text, always remove errors
        activity.twitterFieldInvalid.setVisibility(View.GONE);
        activity.twitterErrorMessage.setVisibility(View.GONE);
    }
}
