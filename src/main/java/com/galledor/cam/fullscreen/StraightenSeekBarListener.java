/*
 * Slider handler for straightening. It converts progress into a straighten value and, once
 * enabled, redraws the GL preview with all geometric edits. Every change is ignored while there is
 * no source bitmap.
 */
package com.galledor.cam.fullscreen;

import android.widget.SeekBar;

//--------------------------------------------------------------------------------------------------
// StraightenSeekBarListener
//--------------------------------------------------------------------------------------------------

final class StraightenSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    /**
     * The edit screen whose straighten state and GL view are driven.
     */
    final EditImageActivityNew activity;

    StraightenSeekBarListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (activity.sourceBitmap != null)
        {
            // The value is stored on every change, including the first one that draws nothing.
            activity.straightenValue = EditImageActivityNew.progressToStraighten(progress);
            // The first change only sets straightenEnabled. Drawing starts with the second change,
            // which uses the newest stored value.
            if (activity.straightenEnabled)
            {
                // Perspective, straighten and orientation are all set together, so the draw uses
                // the full current geometry.
                activity.edits.setHorizontalPerspective(activity.horizontalPerspective);
                activity.edits.setVerticalPerspective(activity.verticalPerspective);
                activity.edits.setStraighten(activity.straightenValue);
                activity.edits.setOrientation(activity.orientation);
                activity.glSurfaceView.draw(activity.sourceBitmap, activity.edits);
            }
            else
            {
                activity.straightenEnabled = true;
            }
        }
    }

    /**
     * Touch start and stop do nothing, so drawing follows each progress change.
     */
    @Override public final void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public final void onStopTrackingTouch(SeekBar seekBar) {}
}
