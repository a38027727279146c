/*
 * Single-finger anchor handling. A press shows the red anchor under the finger, dragging moves it,
 * and lifting asks the camera controller to focus and meter on that area. Events the gesture
 * detector consumes instead hide the anchor and reset focus.
 */
package com.galledor.cam.oldcamera;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

final class SingleAnchorTouchListener extends AnchorListener
{
    public SingleAnchorTouchListener(CameraViewController cc, View orientationCaptureView, SurfaceView sv,
                                     Anchor anchor)
    {
        super(cc, orientationCaptureView, sv, anchor);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        if (gestureDetector.onTouchEvent(event))
        {
            anchorState = State.NONE;
            anchor.hide();
            cameraController.resetFocusAsync();
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // Every press restarts COMBINED mode, even right after a reset.
            anchorState = State.COMBINED;
            anchor.moveTo(event);
            anchor.showRed();
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if (anchorState == State.COMBINED)
            {
                anchor.moveTo(event);
                anchor.showRed();
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (anchorState == State.COMBINED)
            {
                cameraController.focusMeterAsync(CameraUtils.getFocusAreas(surfaceView, event));
            }
        }
        // Always consumes the event, so the whole gesture keeps arriving here.
        return true;
    }
}
