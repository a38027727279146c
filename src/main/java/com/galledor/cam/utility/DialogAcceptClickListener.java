/*
 * Click handler for a dialog's accept button: it hides the dialog shown in the given activity
 * through Utility.hideDialog and then, if a dialog listener was supplied, calls its onAccept.
 */
package com.galledor.cam.utility;

import android.app.Activity;
import android.view.View;

/**
 * View click listener implementation for dialogbox accept button.
 */
final class DialogAcceptClickListener implements View.OnClickListener {
    final Activity activity;
    final Utility.DialogWindowInterface dialogListener;

    DialogAcceptClickListener(Activity activity, Utility.DialogWindowInterface dialogListener) {
        this.activity = activity;
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClick(View v) {
        // Hiding comes first, so the dialog is already closed when onAccept runs; with a null
        // listener the click only closes the dialog.
        Utility.hideDialog(activity);
        if (this.dialogListener != null) {
            this.dialogListener.onAccept();
        }
    }
}
