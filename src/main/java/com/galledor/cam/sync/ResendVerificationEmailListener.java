/*
 * Dialog callback that calls VscoSync.resendVerificationEmail with the stored activity on accept
 * and does nothing on cancel.
 */
package com.galledor.cam.sync;

import android.app.Activity;

import com.galledor.cam.utility.Utility;

final class ResendVerificationEmailListener implements Utility.DialogWindowInterface {

    final Activity activity;

    ResendVerificationEmailListener(Activity activity) {this.activity = activity;}

    @Override public final void onAccept() {
        VscoSync.resendVerificationEmail(activity);
    }

    @Override public final void onCancel() {
        //do nothing
    }
}
