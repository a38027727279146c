package com.galledor.cam.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SwitchCameraAnimatorListener extends AnimatorListenerAdapter {
    final AdvancedCameraView view;
    final boolean show;
    SwitchCameraAnimatorListener(AdvancedCameraView view, boolean show) {
        this.view = view;
        this.show = show;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Once the switch button has faded out behind an opening settings tray, it stops taking
        // clicks; closing the tray re-enables it before its fade starts.
        if (show) {
            view.setSwitchCameraEnabled(false);
        }
    }
}
