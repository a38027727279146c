/*
 * Touch handler for dragging crop control points on the newer edit screen. While the crop panel is
 * on screen, each move passes the finger position to the activity for snapping. Lifting the finger
 * clears the remembered drag state and updates the effect.
 */
package com.galledor.cam.fullscreen;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

//--------------------------------------------------------------------------------------------------
// CropTouchListener2
//--------------------------------------------------------------------------------------------------

final class CropTouchListener2 implements View.OnTouchListener
{
    final EditImageActivityNew activity;

    CropTouchListener2(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e)
    {
        // ignore touches while the crop panel is hidden below the screen
        if (activity.cropPanel.getY() >= activity.mainHeight)
        {
            // Returning false leaves the event unconsumed while the panel is off screen.
            return false;
        }

        switch (e.getActionMasked())
        {
            case MotionEvent.ACTION_MOVE:
                // Each move event sends the touch point, in the view's own coordinates, to be
                // checked against and snapped to the control points.
                PointF pt = new PointF(e.getX(), e.getY());
                activity.checkAndSnapControlPoints(pt);
                break;
            case MotionEvent.ACTION_UP:
                // The corner index is set to -1 and the remembered positions are cleared, so the
                // next drag starts without a previous corner or rectangle.
                activity.lastCorner     = -1;
                activity.lastCornerPos  = null;
                activity.lastRectPos    = null;
                activity.lastRect       = null;

                // The effect is updated only on release, not while the finger moves.
                activity.updateEffect();
                break;
        }

        // Any other action, ACTION_DOWN included, is still consumed. Android sends the later MOVE
        // and UP events of a gesture only to a listener that consumed its DOWN.
        return true;
    }
}
