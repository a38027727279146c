/*
 * Opens the crop panel for the clicked effect. The effect's key becomes the current effect, the
 * preview returns to its base size with zooming off, and then cropping starts.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.EffectDefinition;

final class CropEffectClickListener implements View.OnClickListener {
  final EditImageActivity activity;

  final EffectDefinition definition;

  CropEffectClickListener(EditImageActivity activity, EffectDefinition definition) {
    this.activity = activity;
    this.definition = definition;
  }

  @Override public final void onClick(View view) {
    // A crop opened from here does not lead back to the tint panel.
    activity.returnToTintPanel = false;
    activity.currentEffectKey = definition.key;
    activity.previewImage.resetImageSize();
    // Zoom stays off until the add or apply listeners turn it back on.
    activity.previewImage.setZoomingEnabled(false);
    activity.showSliderPanel(activity.cropPanel, View.VISIBLE);
    activity.startCrop();
  }
}
