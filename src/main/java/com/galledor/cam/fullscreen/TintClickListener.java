/*
 * Click handler for adjustment tools. The two tint keys open the tint panel for that key. Every
 * other effect loads its saved state and opens the general slider panel.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.vsfxdaogenerator.VscoEffect;

final class TintClickListener implements View.OnClickListener
{
    final EditImageActivityNew activity;
    final VscoEffect effect;

    TintClickListener(EditImageActivityNew activity, VscoEffect effect)
    {
        this.activity = activity;
        this.effect = effect;
    }

    @Override
    public final void onClick(View view)
    {
        activity.pendingTintReturn = false;
        activity.currentEffectKey = effect.getKey();
        // Only exact matches on "highlights_tint" and "shadows_tint" reach the tint panel; any
        // other key uses the slider.
        if (effect.getKey().equals("highlights_tint") || effect.getKey().equals("shadows_tint"))
        {
            activity.showTintPanel(effect.getKey());
        }
        else
        {
            activity.loadCurrentEffectState();
            activity.showSliderPanel(activity.sliderPanel, 0);
        }
    }
}
