/*
 * Runs once an image is ready for cropping. It first adds the optional edit to the prospective
 * photo. If the sub-panel is showing, it turns on crop mode, picks the crop ratio, and makes the
 * crop overlay visible.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.CropRatio;
import com.galledor.cam.vscodaogenerator.VscoEdit;

final class CropEditCallback implements EditCallback
{
    final EditImageActivityNew activity;
    final VscoEdit edit;

    CropEditCallback(EditImageActivityNew activity, VscoEdit edit)
    {
        this.activity = activity;
        this.edit = edit;
    }

    @Override
    public final void onReady()
    {
        // A null edit is skipped and the rest still runs.
        if (edit != null)
        {
            activity.prospectiveVscoPhoto.addEdit(edit);
        }
        // With no sub-panel shown, only the edit is added; crop mode and the overlay are left as
        // they were.
        if (activity.subPanelShown)
        {
            activity.cropOverlay.isCropMode = true;
            // A missing crop edit, or one still at its default, falls back to C1_1, and
            // applyCropRatio applies it.
            if (activity.prospectiveVscoPhoto.getEdit("crop") == null || activity.prospectiveVscoPhoto.getEdit("crop").isDefault(activity.getApplicationContext()))
            {
                activity.cropRatio = CropRatio.C1_1;
                activity.applyCropRatio(activity.cropRatio);
            }
            else
            {
                // A non-default crop keeps the photo's stored ratio. Its button is selected, the
                // overlay is redrawn and the effect is updated.
                activity.cropRatio = activity.prospectiveVscoPhoto.getCropRatio();
                activity.selectCropRatioButton();
                activity.updateCropOverlay();
                activity.updateEffect();
            }
            activity.cropOverlay.setVisibility(View.VISIBLE);
        }
    }
}
