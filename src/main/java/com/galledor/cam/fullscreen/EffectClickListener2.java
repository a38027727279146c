/*
 * Click handler for the straighten tool. It clears pendingTintReturn and stores the bound effect's
 * key as the current effect. It then opens the straighten panel and shows the straighten preview.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.vsfxdaogenerator.VscoEffect;

final class EffectClickListener2 implements View.OnClickListener
{
    final EditImageActivityNew activity;
    final VscoEffect effect;

    EffectClickListener2(EditImageActivityNew activity, VscoEffect effect)
    {
        this.activity = activity;
        this.effect = effect;
    }

    @Override
    public final void onClick(View view)
    {
        // Cleared like in the other tool click listeners here, before the current effect key
        // changes.
        activity.pendingTintReturn = false;
        activity.currentEffectKey = effect.getKey();
        activity.showSliderPanel(activity.straightenPanel, 0);
        activity.showStraightenPreview();
    }
}
