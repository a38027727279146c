/*
 * Slider handler for perspective. It maps slider progress to a perspective value and redraws the
 * GL preview with the full set of geometric edits. The perspective panel's tag decides whether the
 * value goes to the horizontal or the vertical axis.
 */
package com.galledor.cam.fullscreen;

import android.widget.SeekBar;

import com.galledor.imaging.stack.StackUtil;

//--------------------------------------------------------------------------------------------------
// PerspectiveSeekBarListener
//--------------------------------------------------------------------------------------------------

final class PerspectiveSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    /**
     * The edit screen whose perspective state and GL view are driven.
     */
    final EditImageActivityNew activity;

    PerspectiveSeekBarListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // The first change while perspectiveEnabled is false only sets the flag. Drawing starts
        // with the next change.
        if (!activity.perspectiveEnabled)
        {
            activity.perspectiveEnabled = true;
        }
        else
        {
            if (activity.sourceBitmap != null)
            {
                // StackUtil converts the raw progress into the perspective parameter used by the
                // edits.
                float perspective = StackUtil.getPerspectiveParamFromSeekbar(progress);

                // the panel's tag tells which perspective axis is being edited
                if ((Integer) activity.perspectivePanel.getTag() == 1337)
                {
                    // Tag 1337 selects horizontal and tag 1338 selects vertical. Any other tag
                    // leaves both values unchanged and draws nothing. The tag must be a non-null
                    // Integer for the cast and comparison.
                    activity.horizontalPerspective = perspective;
                    // All four geometric values are set on every draw, so the preview shows the
                    // whole current geometry and not just the axis being changed.
                    activity.edits.setHorizontalPerspective(activity.horizontalPerspective);
                    activity.edits.setVerticalPerspective(activity.verticalPerspective);
                    activity.edits.setStraighten(activity.straightenValue);
                    activity.edits.setOrientation(activity.orientation);
                    activity.glSurfaceView.draw(activity.sourceBitmap, activity.edits);
                }
                else if ((Integer) activity.perspectivePanel.getTag() == 1338)
                {
                    activity.verticalPerspective = perspective;
                    activity.edits.setHorizontalPerspective(activity.horizontalPerspective);
                    activity.edits.setVerticalPerspective(activity.verticalPerspective);
                    activity.edits.setStraighten(activity.straightenValue);
                    activity.edits.setOrientation(activity.orientation);
                    activity.glSurfaceView.draw(activity.sourceBitmap, activity.edits);
                }
            }
        }
    }

    /**
     * Start and end of tracking do nothing, so each progress change draws at once.
     */
    @Override public final void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public final void onStopTrackingTouch(SeekBar seekBar) {}
}
