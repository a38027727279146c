/*
 * Opens GridEditImageActivity with the controller's feed model and its position in the detail
 * view. It starts the activity for a result with request code 1, which the calling activity can
 * match in onActivityResult.
 */
package com.galledor.cam.grid;

import android.content.Intent;
import android.view.View;

final class PersonalDetailEditClickListener implements View.OnClickListener {
    final PersonalDetailImageInfoController controller;
    PersonalDetailEditClickListener(PersonalDetailImageInfoController personalDetailImageInfoController) {this.controller=personalDetailImageInfoController;}

    @Override
    public final void onClick(View view1) {
        Intent intent = new Intent(controller.activity, GridEditImageActivity.class);
        intent.putExtra("USER_IMAGE_MODEL_BUNDLE_KEY", controller.feedModel);
        intent.putExtra("detailImagePosition", controller.imagePosition);
        controller.activity.startActivityForResult(intent, 1);
    }
}
