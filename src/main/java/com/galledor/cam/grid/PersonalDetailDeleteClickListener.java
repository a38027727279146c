/*
 * On click, hands the controller's feed model, cast to ImageMeta, to its delete-pressed listener;
 * the cast throws if the model is another type.
 */
package com.galledor.cam.grid;

import android.view.View;

import com.galledor.cam.utility.ImageMeta;

final class PersonalDetailDeleteClickListener implements View.OnClickListener {
    final PersonalDetailImageInfoController controller;
    PersonalDetailDeleteClickListener(PersonalDetailImageInfoController personalDetailImageInfoController) {this.controller = personalDetailImageInfoController;}

    @Override
    public final void onClick(View view) {
        controller.deletePressedListener.onDeletePressed((ImageMeta) controller.feedModel);
    }
}
