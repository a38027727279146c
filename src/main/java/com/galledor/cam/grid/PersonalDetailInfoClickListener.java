/*
 * Opens InfoActivity for the controller's feed model under the IMAGE_MODEL_BUNDLE_KEY extra;
 * unlike the edit listener, it sends no image position and expects no result.
 */
package com.galledor.cam.grid;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.gallery.InfoActivity;

final class PersonalDetailInfoClickListener implements View.OnClickListener {
    final PersonalDetailImageInfoController controller;
    PersonalDetailInfoClickListener(PersonalDetailImageInfoController personalDetailImageInfoController) {this.controller = personalDetailImageInfoController;}

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(controller.activity, InfoActivity.class);
        intent.putExtra("IMAGE_MODEL_BUNDLE_KEY", controller.feedModel);
        controller.activity.startActivity(intent);
    }
}
