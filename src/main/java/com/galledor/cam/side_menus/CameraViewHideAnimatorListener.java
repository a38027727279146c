/*
 * When the camera button's hide animation ends, this removes the button from layout and clears the
 * animator listener, so later animations on that button don't run this again.
 */
package com.galledor.cam.side_menus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class CameraViewHideAnimatorListener extends AnimatorListenerAdapter {

    final VscoSidePanelActivity activity;

    CameraViewHideAnimatorListener(VscoSidePanelActivity act) {
        super();
        activity = act;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.cameraButton.setVisibility(View.GONE);
        activity.cameraButton.animate().setListener(null);
    }
}
