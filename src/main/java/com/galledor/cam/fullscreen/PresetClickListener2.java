/*
 * Click handler for a preset tile that replaces any applied preset with this tile's own. The
 * effect is read from the tile's preset_effect tag. Presets are stripped from the prospective
 * photo and the tile is marked on. The effect is then refiltered at intensity 13, committed, and
 * the tile is rebound.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.vsfxdaogenerator.VscoEffect;

import com.galledor.cam.R;

final class PresetClickListener2 implements View.OnClickListener
{
    final EditImageActivityNew activity;

    PresetClickListener2(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The clicked view must carry a VscoEffect under preset_effect, otherwise getKey fails.
        VscoEffect vscoeffect = (VscoEffect)view.getTag(R.id.preset_effect);
        activity.currentEffectKey = vscoeffect.getKey();
        activity.prospectiveVscoPhoto.removePresets();
        activity.deselectPresets();
        view.setTag(R.id.preset_click_state, EditImageActivityNew.presetStateOn);
        activity.loadCurrentEffectState();
        // Set after loadCurrentEffectState, so 13 overrides whatever that call loaded before
        // updateEffect runs.
        activity.intensity = 13;
        activity.updateEffect();
        activity.filterImage();
        activity.addCurrentEffect();
        activity.bindPresetItem(view);
    }
}
