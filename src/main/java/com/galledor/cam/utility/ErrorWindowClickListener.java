package com.galledor.cam.utility;

import android.app.Activity;
import android.view.View;

/**
 * Listener on the error window's dismiss button. Hides the dialog and notifies the listener.
 */
final class ErrorWindowClickListener implements View.OnClickListener {
    final Activity activity;
    final Utility.ErrorWindowInterface errorListener;

    ErrorWindowClickListener(Activity activity, Utility.ErrorWindowInterface errorListener) {
        this.activity = activity;
        this.errorListener = errorListener;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is hidden before the callback, so the callback may open another one; a null
        // listener only hides it.
        Utility.hideDialog(activity);
        if (this.errorListener != null) {
            this.errorListener.onDismiss();
        }
    }
}
