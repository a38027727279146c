/*
 * Slider handler for effect intensity. While the user drags, it updates the stored intensity and
 * the displayed value. The effect is rebuilt and the image re-filtered only when the drag ends.
 */
package com.galledor.cam.fullscreen;

import android.widget.SeekBar;

//--------------------------------------------------------------------------------------------------
// CropSeekBarListener
//--------------------------------------------------------------------------------------------------

final class CropSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final EditImageActivityNew activity;

    CropSeekBarListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // SeekBar progress starts at 0, so the stored intensity is one higher. For example,
        // progress 0 gives 1 and progress 11 gives 12.
        activity.intensity = progress + 1;

        // This runs on every change, including changes not made by the user, since fromUser is not
        // checked.
        activity.updateSliderValue(activity.intensity);
    }

    @Override public final void onStartTrackingTouch(SeekBar seekBar) {}

    /**
     * Updating and filtering wait for release, so a drag costs one filter pass rather than one per
     * step.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        activity.updateEffect();
        activity.filterImage();
    }
}
