/*
 * Handles a tap on the side panel activity's camera button: it dims the button, opens one of two
 * camera activities chosen by the ADVANCED_CAMERA flag, and applies a top-side transition.
 */
package com.galledor.cam.side_menus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.Utility;

final class CameraButtonClickListener implements View.OnClickListener {

    final VscoSidePanelActivity activity;

    CameraButtonClickListener(VscoSidePanelActivity act) {
        super();
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        final Activity currentActivity = this.activity;
        //A pressing animation
        activity.cameraButton.setAlpha(0.5f);
        // The flag is read on each click, so changing it changes which camera the next tap opens.
        final Intent i = new Intent(this.activity, VscoCamApplication.decidee.isEnabled(DeciderFlag.ADVANCED_CAMERA) ?
                com.galledor.cam.camera.CameraActivity.class :
                com.galledor.cam.oldcamera.CameraActivity.class);
        currentActivity.startActivity(i);
        Utility.setTransition(currentActivity, Utility.Side.Top, false);
    }
}
