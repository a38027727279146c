/*
 * Selects the preset stored in the clicked view's tag. That preset becomes the only preset on the
 * prospective photo and the only selected item.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.EffectDefinition;

import com.galledor.cam.R;

final class PresetClickListener implements View.OnClickListener {
  final EditImageActivity activity;

  PresetClickListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    EffectDefinition effect = (EffectDefinition) view.getTag(R.id.preset_effect);
    activity.currentEffectKey = effect.key;
    // Earlier presets are dropped so that presets do not stack.
    activity.prospectiveVscoPhoto.removePresets();
    activity.clearPresetSelection();
    view.setTag(R.id.preset_click_state, EditImageActivity.stateSelected);
    activity.loadCurrentIntensity();
    // The loaded intensity is replaced with 13 for every new selection.
    activity.intensity = 13;
    activity.updateEffect();
    activity.filterImage();
    activity.addCurrentEffect();
    // Redraws the clicked item, which was marked selected above.
    activity.setupPresetItem(view);
  }
}
