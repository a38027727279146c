/*
 * Acts on the confirmation dialog's answer. Accepting reads both password fields at that moment
 * and hands them to the controller to submit. Cancelling leaves everything as it was.
 */
package com.galledor.cam.grid.changepassword;

import com.galledor.cam.utility.Utility;

final class SubmitConfirmListener implements Utility.DialogWindowInterface {
    final SubmitClickListener submitClickListener;

    SubmitConfirmListener(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    @Override
    public final void onAccept() {
        // Both passwords are read from the edit fields rather than the model, which does not store
        // the current password's text.
        final String newPassword = submitClickListener.view.newPasswordEdit.getText().toString();
        final String currentPassword = submitClickListener.view.currentPasswordEdit.getText().toString();
        submitClickListener.view.controller.acceptChangePassword(currentPassword, newPassword, submitClickListener.view.activity);
    }

    @Override
    public final void onCancel() {
        //Do nothing on cancel.
    }
}
