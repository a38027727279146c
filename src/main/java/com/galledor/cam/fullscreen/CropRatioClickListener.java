package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.CropRatio;

/**
 * Applies the C2_3 crop ratio on every click, whatever view was clicked.
 */
final class CropRatioClickListener implements View.OnClickListener {
  final EditImageActivity activity;

  CropRatioClickListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    activity.applyCropRatio(CropRatio.C2_3);
  }
}
