/*
 * Click handler for the crop tool. It records the bound effect's key as the current effect and
 * puts the preview back at its reset size with zoom turned off. It then opens the crop panel and
 * starts crop editing.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.vsfxdaogenerator.VscoEffect;

final class CropClickListener implements View.OnClickListener
{
    final EditImageActivityNew activity;
    final VscoEffect effect;

    CropClickListener(EditImageActivityNew activity, VscoEffect effect)
    {
        this.activity = activity;
        this.effect = effect;
    }

    @Override
    public final void onClick(View view)
    {
        activity.pendingTintReturn = false;
        activity.currentEffectKey = effect.getKey();
        // Size is reset and zoom turned off before the panel opens, so crop editing begins on the
        // unzoomed preview.
        activity.previewImage.resetImageSize();
        activity.previewImage.setZoomingEnabled(false);
        activity.showSliderPanel(activity.cropPanel, 0);
        activity.startCropEditing();
    }
}
