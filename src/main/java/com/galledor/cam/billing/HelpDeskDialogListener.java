/*
 * Answers a dialog's two choices. Accepting builds an ACTION_VIEW intent for the help desk link
 * from the string resources and starts it from the controller's activity. Cancelling does nothing.
 */
package com.galledor.cam.billing;

import android.content.Intent;
import android.net.Uri;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class HelpDeskDialogListener implements Utility.DialogWindowInterface {

    HelpDeskDialogListener(InAppBillingController controller) {

        this.controller = controller;
    }

    final InAppBillingController controller;

    @Override
    public final void onAccept() {

        Intent intent = new Intent(Intent.ACTION_VIEW,
                                   Uri.parse(controller.activity.getString(R.string.link_help_desk)));
        controller.activity.startActivity(intent);
    }

    @Override
    public final void onCancel() {

        // no-op
    }
}
