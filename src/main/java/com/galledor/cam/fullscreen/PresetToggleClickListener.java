/*
 * Handles taps that toggle between choosing a preset and adjusting it. A tap on an unselected
 * preset selects it at intensity 13 and filters the image. A tap on a preset that is already
 * selected, or whose click-state tag is missing, opens the slider at the default intensity
 * instead.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.EffectDefinition;

import com.galledor.cam.R;

final class PresetToggleClickListener implements View.OnClickListener {
  final EditImageActivity activity;

  PresetToggleClickListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    EffectDefinition effect = (EffectDefinition) view.getTag(R.id.preset_effect);
    activity.currentEffectKey = effect.key;
    Integer state = (Integer) view.getTag(R.id.preset_click_state);

    // Calling equals on the constant lets a null tag fall to the else branch without an exception.
    if(EditImageActivity.stateUnselected.equals(state)) {
      activity.clearPresetSelection();
      view.setTag(R.id.preset_click_state, EditImageActivity.stateSelected);
      activity.loadCurrentIntensity();
      activity.intensity = 13;
      activity.updateEffect();
      activity.filterImage();
      activity.addCurrentEffect();
    } else {
      activity.loadCurrentIntensity();
      // The slider opens at defaultIntensity, overriding the value just loaded.
      activity.intensity = activity.defaultIntensity;
      activity.showSliderPanel(activity.sliderLayout, 1);
    }

    // Runs for both branches, so the item and the selection display match the new state.
    activity.setupPresetItem(view);
    activity.updatePresetSelection();
  }
}
