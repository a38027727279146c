/*
 * Turns touches on the camera preview into focus and exposure requests. One finger drives a single
 * combined red anchor. A second finger splits it into separate focus and exposure anchors, each
 * dragged by its own finger. The state goes from NONE to COMBINED on the first press and to SPLIT
 * on another pointer-down. It returns to COMBINED when the two anchors overlap after a lift. Lifts
 * and gesture-detector hits become async calls on the camera controller, with areas built by
 * CameraUtils.getFocusAreas.
 */
package com.galledor.cam.oldcamera;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

final class DualAnchorTouchListener extends AnchorListener
{
    /**
     * Shown only in SPLIT state, where each one follows its own finger.
     */
    private FocusAnchor focusAnchor;
    private ExposureAnchor exposureAnchor;
    /**
     * Each holds the action index of the finger dragging that anchor, or -1 when no finger owns
     * it. Because they are indices, they shift down when an earlier finger lifts.
     */
    private int focusPointerId = -1;
    private int exposurePointerId = -1;

    public DualAnchorTouchListener(CameraViewController cc, View orientationCaptureView, SurfaceView sv,
                                   Anchor anchor, FocusAnchor focusAnchor, ExposureAnchor exposureAnchor)
    {
        super(cc, orientationCaptureView, sv, anchor);
        this.focusAnchor = focusAnchor;
        this.exposureAnchor = exposureAnchor;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // Events the gesture detector consumes are handled only here and never reach the down,
        // move or up branches. In NONE state they do nothing.
        if (gestureDetector.onTouchEvent(event))
        {
            if (anchorState == State.COMBINED)
            {
                reset();
                cameraController.resetFocusAsync();
            }
            else if (anchorState == State.SPLIT)
            {
                // In SPLIT, a consumed event on the focus anchor toggles focus lock, one on the
                // exposure anchor toggles meter lock, and one elsewhere resets everything.
                if (focusAnchor.contains(event, event.getActionIndex()))
                {
                    focusAnchor.toggleLock();
                    if (focusAnchor.isLocked())
                    {
                        cameraController.lockFocusAsync();
                    }
                    else
                    {
                        // unlocked, so focus on the touched area again
                        cameraController.focusAsync(CameraUtils.getFocusAreas(surfaceView, event));
                    }
                }
                else if (exposureAnchor.contains(event, event.getActionIndex()))
                {
                    exposureAnchor.toggleLock();
                    cameraController.setMeterLockAsync(exposureAnchor.isLocked());
                }
                else
                {
                    reset();
                    cameraController.resetFocusAsync();
                }
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // The first press shows the combined anchor under the finger. In COMBINED, a press
            // just moves it there.
            if (anchorState == State.NONE)
            {
                anchorState = State.COMBINED;
                anchor.moveTo(event);
                anchor.showRed();
            }
            else if (anchorState == State.COMBINED)
            {
                anchor.moveTo(event);
                anchor.showRed();
            }
            else if (anchorState == State.SPLIT)
            {
                // Both checks run, so a press inside both anchors gives that finger both of them.
                if (focusAnchor.contains(event, event.getActionIndex()))
                {
                    focusPointerId = event.getActionIndex();
                }
                if (exposureAnchor.contains(event, event.getActionIndex()))
                {
                    exposurePointerId = event.getActionIndex();
                }
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if (anchorState == State.COMBINED)
            {
                anchor.moveTo(event);
                anchor.showRed();
            }
            else if (anchorState == State.SPLIT)
            {
                // Only anchors whose stored index matches a current pointer move. An owner of -1
                // never matches.
                for (int i = 0; i < event.getPointerCount(); i++)
                {
                    if (focusPointerId == i)
                    {
                        focusAnchor.moveTo(event, focusPointerId);
                        focusAnchor.showDefault();
                    }
                    if (exposurePointerId == i)
                    {
                        // Dragging a locked exposure anchor releases the camera's meter lock
                        // before the anchor moves.
                        if (exposureAnchor.isLocked())
                        {
                            cameraController.setMeterLockAsync(false);
                        }
                        exposureAnchor.moveTo(event, exposurePointerId);
                        exposureAnchor.showDefault();
                    }
                }
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (anchorState == State.COMBINED)
            {
                // When the only finger lifts in COMBINED, one call both focuses and meters on the
                // area.
                cameraController.focusMeterAsync(CameraUtils.getFocusAreas(surfaceView, event));
            }
            else if (anchorState == State.SPLIT)
            {
                if (event.getActionIndex() == focusPointerId)
                {
                    focusPointerId = -1;
                    cameraController.focusAsync(CameraUtils.getFocusAreas(surfaceView, event));
                }
                if (event.getActionIndex() == exposurePointerId)
                {
                    exposurePointerId = -1;
                    cameraController.meterAsync(CameraUtils.getFocusAreas(surfaceView, event));
                }
                if (focusAnchor.overlaps(exposureAnchor))
                {
                    anchorState = State.COMBINED;
                    anchor.moveTo(event);
                    anchor.showRed();
                    focusAnchor.hide();
                    exposureAnchor.hide();

                    // anchors overlap again: merge back into combined mode and focus/meter here
                    cameraController.focusMeterAsync(CameraUtils.getFocusAreas(surfaceView, event));
                }
            }
        }
        else if ((event.getAction() & MotionEvent.ACTION_POINTER_DOWN) == MotionEvent.ACTION_POINTER_DOWN)
        {
            // Matches actions whose bits include all of ACTION_POINTER_DOWN's bits. An extra
            // finger going down is reported this way, with its index in the upper bits.
            if (anchorState == State.COMBINED)
            {
                // Example: with the first finger at index 0 and a new finger at index 1, focus
                // gets 0 and exposure gets 1.
                anchorState = State.SPLIT;
                focusPointerId = 0;
                exposurePointerId = event.getActionIndex();
                anchor.hide();
                focusAnchor.moveTo(event, focusPointerId);
                exposureAnchor.moveTo(event, exposurePointerId);
                focusAnchor.showDefault();
                exposureAnchor.showDefault();
            }
            else if (anchorState == State.SPLIT)
            {
                // In SPLIT, a new finger takes over whichever anchor it lands inside, replacing
                // the earlier owner.
                if (focusAnchor.contains(event, event.getActionIndex()))
                {
                    focusPointerId = event.getActionIndex();
                }
                if (exposureAnchor.contains(event, event.getActionIndex()))
                {
                    exposurePointerId = event.getActionIndex();
                }
            }
        }
        else if ((event.getAction() & MotionEvent.ACTION_POINTER_UP) == MotionEvent.ACTION_POINTER_UP)
        {
            if (anchorState == State.SPLIT)
            {
                // A lifted finger that owned an anchor sends focus or metering for the area built
                // from this event.
                if (event.getActionIndex() == focusPointerId)
                {
                    focusPointerId = -1;
                    cameraController.focusAsync(CameraUtils.getFocusAreas(surfaceView, event));
                }
                if (event.getActionIndex() == exposurePointerId)
                {
                    exposurePointerId = -1;
                    cameraController.meterAsync(CameraUtils.getFocusAreas(surfaceView, event));
                }
                // The fingers after the lifted one move down one index.
                if (focusPointerId > event.getActionIndex()) focusPointerId--;
                // Example: with focus on index 2 and exposure on 0, lifting index 1 leaves
                // exposure at 0 and moves focus to 1.
                if (exposurePointerId > event.getActionIndex()) exposurePointerId--;
                // Overlap after a partial lift merges back to COMBINED, but no combined
                // focus-meter call is sent here.
                if (focusAnchor.overlaps(exposureAnchor))
                {
                    anchorState = State.COMBINED;
                    anchor.moveTo(event);
                    anchor.showRed();
                    focusAnchor.hide();
                    exposureAnchor.hide();
                }
            }
        }
        // Always consumes the event, so this listener keeps receiving the rest of each gesture.
        return true;
    }

    @Override
    public final void reset()
    {
        // Also hides the split anchors and clears finger ownership, so a later gesture cannot move
        // an anchor through a stale index.
        super.reset();
        focusAnchor.hide();
        exposureAnchor.hide();
        focusPointerId = -1;
        exposurePointerId = -1;
    }

    @Override
    public final void rotate(int degrees)
    {
        // Animates the split anchors to the same rotation as the base anchor.
        super.rotate(degrees);
        focusAnchor.animate().rotation(degrees);
        exposureAnchor.animate().rotation(degrees);
    }
}
