/*
 * When the error window is dismissed, closes the user grid activity and then applies the
 * right-side transition, so an error ends the screen.
 */
package com.galledor.cam.grid.user;

import com.galledor.cam.utility.Utility;

final class ErrorDismissListener implements Utility.ErrorWindowInterface {

    final UserGridActivity activity;

    ErrorDismissListener(UserGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.finish();
        Utility.setTransition(activity, Utility.Side.Right, true);
    }
}
