/*
 * Hides the settings tray when its animation ends and places it at the x given at construction.
 */
package com.galledor.cam.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SettingsTrayAnimatorListener extends AnimatorListenerAdapter {
    final AdvancedCameraView view;
    final float targetX;
    SettingsTrayAnimatorListener(AdvancedCameraView view, float targetX) {
        this.view = view;
        this.targetX = targetX;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        view.settingsTray.setVisibility(View.INVISIBLE);

        // targetX is fixed for each listener, so animations that must end at different positions
        // each need their own listener.
        view.settingsTray.setX(targetX);
    }
}
