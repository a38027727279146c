/*
 * Opens SettingsActivityNew from the clicked view's context and applies a bottom-side screen
 * transition.
 */
package com.galledor.cam.grid.signin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galledor.cam.settings.SettingsActivityNew;
import com.galledor.cam.utility.Utility;

final class SettingsNavigationClickListener implements View.OnClickListener {
    final SignInModalActivity activity;

    SettingsNavigationClickListener(SignInModalActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View view) {
        // Uses the clicked view's context, not the stored activity field; the cast in the
        // transition call requires that context to be an Activity.
        Intent intent = new Intent(view.getContext(), SettingsActivityNew.class);
        view.getContext().startActivity(intent);
        Utility.setTransition((Activity) view.getContext(), Utility.Side.Bottom, false);
    }
}
