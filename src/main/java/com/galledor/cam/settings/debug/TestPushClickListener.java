package com.galledor.cam.settings.debug;

import android.view.View;

/**
 * Asks the controller to send a test push notification, using the activity as context.
 */
final class TestPushClickListener implements View.OnClickListener {

    final SettingsDebugView view;

    TestPushClickListener(SettingsDebugView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.controller.testPushNotification(view.activity);
    }
}
