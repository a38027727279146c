/*
 * Starts the settings activity from the clicked view's context, then asks Utility.setTransition
 * for a bottom-side transition.
 */
package com.galledor.cam.grid.signin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galledor.cam.settings.SettingsActivityNew;
import com.galledor.cam.utility.Utility;

/**
 * Listener that opens the settings screen
 */
final class SettingsClickListener implements View.OnClickListener
{
    final SignInView view;

    SettingsClickListener(SignInView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(v.getContext(), SettingsActivityNew.class);
        v.getContext().startActivity(intent);
        // The cast requires the clicked view's context to be an Activity; any other context throws
        // ClassCastException.
        Utility.setTransition((Activity) v.getContext(), Utility.Side.Bottom, false);
    }
}
