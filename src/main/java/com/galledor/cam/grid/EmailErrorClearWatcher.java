/*
 * Text watcher that, after every edit of the field it is attached to, hides the activity's
 * external-link invalid indicator and its error message. It never shows them itself.
 */
package com.galledor.cam.grid;

import android.text.Editable;
import android.view.View;

import com.galledor.cam.utility.SimpleTextWatcher;

final class EmailErrorClearWatcher extends SimpleTextWatcher {
    final GridEditProfileActivity activity;

    EmailErrorClearWatcher(GridEditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // when user changes text, always remove errors
        activity.externalLinkInvalid.setVisibility(View.GONE);
        activity.externalLinkErrorMessage.setVisibility(View.GONE);
    }
}
