/*
 * Click handler that passes CropRatio.C5_4 to the editing activity's applyCropRatio; the clicked
 * view is ignored.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.CropRatio;

final class Crop54ClickListener implements View.OnClickListener {
    final EditImageActivity activity;

    Crop54ClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.applyCropRatio(CropRatio.C5_4);
    }
}
