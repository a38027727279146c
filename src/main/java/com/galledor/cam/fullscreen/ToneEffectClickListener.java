/*
 * Opens the control for a tone effect. The two tint keys open the tint panel; any other key loads
 * its intensity and shows the slider.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.EffectDefinition;

final class ToneEffectClickListener implements View.OnClickListener {
  final EditImageActivity activity;

  final EffectDefinition definition;

  ToneEffectClickListener(EditImageActivity activity, EffectDefinition definition) {
    this.activity = activity;
    this.definition = definition;
  }

  @Override public final void onClick(View view) {
    activity.returnToTintPanel = false;
    activity.currentEffectKey = definition.key;
    if(definition.key.equals("highlights_tint") || definition.key.equals("shadows_tint")) {
      // Both tint keys go through showTintPanel, which is passed the key.
      activity.showTintPanel(definition.key);
    } else {
      // The intensity is loaded before the slider appears, as in the preset toggle listener.
      activity.loadCurrentIntensity();
      activity.showSliderPanel(activity.sliderLayout, View.VISIBLE);
    }
  }
}
