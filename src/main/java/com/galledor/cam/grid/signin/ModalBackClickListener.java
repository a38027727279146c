/*
 * Click listener that dismisses the SignInModalActivity it was given, whichever view was clicked.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

final class ModalBackClickListener implements View.OnClickListener {

    final SignInModalActivity modalActivity;

    ModalBackClickListener(final SignInModalActivity modalActivity) {
        this.modalActivity = modalActivity;
    }

    @Override
    public final void onClick(final View v) {
        modalActivity.dismiss();
    }
}
