/*
 * Asks for confirmation before logging out. A click shows a dialog with the confirm text, and only
 * acceptance in the paired dialog listener performs the logout.
 */
package com.galledor.cam.settings.social;

import android.view.View;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class LogoutButtonClickListener implements View.OnClickListener {

    final SettingsSocialView view;

    LogoutButtonClickListener(final SettingsSocialView viewPt) {
        view = viewPt;
    }

    @Override
    public final void onClick(final View v) {
        String message = view.activity.getString(R.string.settings_social_log_out_confirm_dialogue);
        // The dialog listener keeps this object so it can reach the view and controller when the
        // user accepts.
        Utility.showDialog(message, view.activity, new LogoutDialogWindowListener(this));
    }
}
