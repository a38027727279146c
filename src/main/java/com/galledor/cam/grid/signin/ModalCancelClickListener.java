/*
 * Click listener that calls dismiss on the given modal activity, the same action
 * ModalBackClickListener takes, whichever view was clicked.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

final class ModalCancelClickListener implements View.OnClickListener {

    final SignInModalActivity modalActivity;

    ModalCancelClickListener(final SignInModalActivity signInModalActivity) {
        modalActivity = signInModalActivity;
    }

    @Override
    public final void onClick(final View v) {

        modalActivity.dismiss();
    }
}
