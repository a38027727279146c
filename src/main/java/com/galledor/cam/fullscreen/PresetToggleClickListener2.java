/*
 * Click handler for a preset tile whose action depends on its preset_click_state tag. A tile that
 * is off gets selected and applied at intensity 13. A tile that is already on opens the slider
 * panel at its current intensity. Both paths rebind the tile and refresh the preset selection.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.vsfxdaogenerator.VscoEffect;

import com.galledor.cam.R;

final class PresetToggleClickListener2 implements View.OnClickListener
{
    final EditImageActivityNew activity;

    PresetToggleClickListener2(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        VscoEffect vscoeffect = (VscoEffect)view.getTag(R.id.preset_effect);
        activity.currentEffectKey = vscoeffect.getKey();
        // Tested as presetStateOff.equals(tag), so a tile with no state tag, or any other value,
        // takes the else branch.
        if (EditImageActivityNew.presetStateOff.equals((Integer)view.getTag(R.id.preset_click_state)))
        {
            activity.deselectPresets();
            view.setTag(R.id.preset_click_state, EditImageActivityNew.presetStateOn);
            activity.loadCurrentEffectState();
            activity.intensity = 13;
            activity.updateEffect();
            activity.filterImage();
            activity.addCurrentEffect();
        }
        else
        {
            // Uses currentIntensity rather than the 13 given on first selection, so the slider
            // opens at the strength already in use.
            activity.loadCurrentEffectState();
            activity.intensity = activity.currentIntensity;
            activity.showSliderPanel(activity.sliderPanel, 1);
        }
        activity.bindPresetItem(view);
        activity.updatePresetSelection();
    }
}
