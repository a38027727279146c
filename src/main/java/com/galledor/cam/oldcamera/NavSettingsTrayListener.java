/*
 * Hides the settings tray when its animation ends, but only if the model says the tray is closed,
 * so an opening animation leaves it shown.
 */
package com.galledor.cam.oldcamera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class NavSettingsTrayListener extends AnimatorListenerAdapter
{
    final CameraView view;
    final CameraModel model;

    NavSettingsTrayListener(CameraView cv, CameraModel cm)
    {
        view = cv;
        model = cm;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        if (!model.getSettingsTrayOpen())
        {
            // INVISIBLE rather than GONE keeps the tray's space in the layout.
            view.settingsTray.setVisibility(View.INVISIBLE);
        }
    }
}
