/*
 * Handles touches on the camera preview for one anchor that sets focus and exposure together. A
 * double tap hides the anchor and resets focus. A press or drag moves the red anchor while the
 * state is COMBINED, and lifting the finger resets the focus flags and sends the touch point on,
 * either as Camera2 coordinates or as legacy camera areas.
 */
package com.galledor.cam.camera;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import java.util.List;

public class CombinedAnchorListener extends AnchorListener
{
    public CombinedAnchorListener(CameraViewController cameraViewController, View previewImageView,
                                  SurfaceView surfaceView, Anchor combinedAnchor)
    {
        super(cameraViewController, previewImageView, surfaceView, combinedAnchor);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The double-tap check runs first, so the event that completes a double tap does not also
        // start a new placement.
        if (doubleTapDetector.onTouchEvent(event))
        {
            state = AnchorListener.State.NONE;
            combinedAnchor.hide();
            cameraViewController.resetFocus();
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            state = AnchorListener.State.COMBINED;
            combinedAnchor.moveTo(event);
            combinedAnchor.showRed();
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            // Moves are ignored once a double tap has set the state to NONE.
            if (state == AnchorListener.State.COMBINED)
            {
                combinedAnchor.moveTo(event);
                combinedAnchor.showRed();
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (state == AnchorListener.State.COMBINED)
            {
                cameraViewController.resetFocusState();
                // This is the same API check the view controller's constructor uses, so the call
                // matches the back end that was created.
                if (CameraUtility.canDeviceUseCamera2API(surfaceView.getContext()))
                {
                    cameraViewController.setAdvancedMeteringAreas(
                            Math.round(event.getX()), Math.round(event.getY()));
                }
                else
                {
                    List<Camera.Area> areaList = CameraUtility.getFocusAreaFromTouch(surfaceView, event);
                    cameraViewController.legacyFocusMeter(areaList);
                }
            }
        }
        // Consuming every event, including the down event, keeps the later move and up events
        // coming to this listener.
        return true;
    }
}
