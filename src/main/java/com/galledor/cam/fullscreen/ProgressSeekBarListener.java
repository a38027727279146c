package com.galledor.cam.fullscreen;

import android.widget.SeekBar;

/**
 * Seek bar listener that updates the intensity value live while dragging. It only refilters the
 * image when the drag ends.
 */
final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final EditImageActivity activity;

    ProgressSeekBarListener(EditImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Intensity is one more than progress, so a bar at 0 gives 1 and a bar at 11 gives 12.
        activity.intensity = i + 1;
        activity.updateSliderValue(activity.intensity);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
        // Effect update and filtering wait for release, so one drag runs a single filter pass
        // rather than one per step.
        activity.updateEffect();
        activity.filterImage();
    }
}
