/*
 * Touch listener for the back or close button; onClick passes the view's activity to the
 * controller's onBack so it can leave the screen.
 */
package com.galledor.cam.settings.presetsorder;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class BackButtonTouchListener extends VscoOnTouchListener
{
    final SettingsPresetsOrderView view;

    BackButtonTouchListener(SettingsPresetsOrderView view)
    {
        super();
        this.view = view;
    }

    public final void onClick(View v)
    {
        view.controller.onBack(view.activity);
    }

}
