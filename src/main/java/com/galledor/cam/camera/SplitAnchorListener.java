/*
 * Touch handler that moves the anchor through the states NONE, COMBINED and SPLIT and drives focus
 * and metering through the CameraViewController. A first touch shows the combined anchor. A second
 * finger splits it into focus and exposure anchors, and each follows the finger whose pointer
 * index it records. When the split anchors overlap after a finger lifts, they merge back into the
 * combined anchor. Double taps reset the anchors or toggle the lock of the anchor tapped. On each
 * release the handler chooses Camera2 region calls or legacy area calls, based on
 * CameraUtility.canDeviceUseCamera2API.
 */
package com.galledor.cam.camera;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

/**
 * AnchorListener that can split the combined anchor into a separate focus anchor
 * and exposure anchor.
 */

public class SplitAnchorListener extends AnchorListener
{
    private final FocusAnchor focusAnchor;
    private final ExposureAnchor exposureAnchor;


    // currently tracked touch indexes
    private int focusPointerIndex = -1;
    /**
     * -1 means no finger is tracking that anchor. These are pointer indexes, not pointer ids, so
     * they must be shifted down when a finger with a lower index lifts.
     */
    private int exposurePointerIndex = -1;

    /**
     * The combined anchor goes to the base listener; the focus and exposure anchors are kept here
     * for the split state.
     */
    public SplitAnchorListener(CameraViewController cameraViewController, View anchorHolder, SurfaceView svPreview,
                               Anchor combinedAnchor, FocusAnchor focusAnchor, ExposureAnchor exposureAnchor)
    {
        super(cameraViewController, anchorHolder, svPreview, combinedAnchor);
        this.focusAnchor = focusAnchor;
        this.exposureAnchor = exposureAnchor;
    }

    /**
     * Returns true for every event, so the view keeps receiving the rest of each gesture after its
     * down event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // A double tap toggles the lock of the touched split anchor, otherwise it resets the anchors
        if (doubleTapDetector.onTouchEvent(event))
        {
            // Without a controller a double tap is still consumed, but no anchor or camera state
            // changes.
            if (cameraViewController == null)
            {
                return true;
            }

            switch (state)
            {
                case COMBINED:
                {
                    // A double tap on the combined anchor clears all anchors and returns the
                    // camera to its default focus.
                    resetAnchors();
                    cameraViewController.resetFocus();
                    break;
                }
                case SPLIT:
                {
                    // The hit test uses the action index. The focus anchor is checked first, so
                    // where both squares overlap only the focus anchor toggles.
                    if (focusAnchor.contains(event, event.getActionIndex()))
                    {
                        focusAnchor.toggleLock();

                        // The lock state is read after toggleLock, so this branch means the double
                        // tap has just locked the anchor.
                        if (focusAnchor.isLocked())
                        {
                            /**
                             * If the focus anchor is locked, then it sets and locks the focus
                             * on the camera.
                             */
                            cameraViewController.lockFocus(true);
                        }
                        else
                        {
                            // On unlock, focus resumes at the tap: Camera2-capable devices get
                            // pixel coordinates, and other devices get a legacy focus area derived
                            // from the touch on the preview surface.
                            final Context context = surfaceView.getContext();
                            if (CameraUtility.canDeviceUseCamera2API(context))
                            {
                                cameraViewController.setAdvancedFocusRegions((int) event.getX(), (int) event.getY());
                            }
                            else
                            {
                                cameraViewController.legacyFocus(CameraUtility.getFocusAreaFromTouch(surfaceView, event));
                            }
                            /**
                             * else it triggers a touch auto-focus event
                             */
                        }
                    }
                    else if (exposureAnchor.contains(event, event.getActionIndex()))
                    {
                        exposureAnchor.toggleLock();
                        // The meter lock follows the anchor's new visible state, so the camera
                        // lock and the icon match.
                        cameraViewController.setMeterLock(exposureAnchor.isLocked());
                    }
                    else
                    {
                        // A double tap away from both split anchors hides them and clears both
                        // tracked indexes through resetAnchors, then resets focus.
                        resetAnchors();
                        cameraViewController.resetFocus();
                    }
                    break;
                }
            }
        }
        else
        {
            // single touch
            if ((event.getAction() == MotionEvent.ACTION_DOWN))
            {
                // show combined anchor
                if (state == AnchorListener.State.NONE)
                {
                    // First touch: the combined anchor appears under the finger; focus and
                    // metering wait for the release.
                    state = AnchorListener.State.COMBINED;
                    combinedAnchor.moveTo(event);
                    combinedAnchor.showRed();
                }
                else if (state == AnchorListener.State.COMBINED)
                {
                    // only move
                    combinedAnchor.moveTo(event);
                    combinedAnchor.showRed();
                }
                else if (state == AnchorListener.State.SPLIT)
                {
                    // check if focus or metering touched
                    if (focusAnchor.contains(event, event.getActionIndex()))
                    {
                        // Both hit tests run without else, so one touch can claim both anchors
                        // when their squares overlap.
                        focusPointerIndex = event.getActionIndex();


                    }
                    if (exposureAnchor.contains(event, event.getActionIndex()))
                    {
                        exposurePointerIndex = event.getActionIndex();
                    }
                }
            }
            else
            {
                // ACTION_MOVE carries no pointer index bits, so this unmasked compare also matches
                // moves made with several fingers.
                if (event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    // move anchors if needed
                    if (cameraViewController!= null)
                    {
                        if (state == AnchorListener.State.COMBINED)
                        {
                            combinedAnchor.moveTo(event);
                            combinedAnchor.showRed();
                            // Dragging the combined anchor drops the previous focus result; new
                            // focus and metering are applied only when the finger lifts.
                            cameraViewController.resetFocusState();
                        }
                        else if (state == AnchorListener.State.SPLIT)
                        {
                            // Each tracked index is matched against the pointers in this event. An
                            // index of -1, or one at or above the pointer count, never matches, so
                            // that anchor stays where it is.
                            for (int index = 0; index < event.getPointerCount(); index++)
                            {
                                if (focusPointerIndex == index)
                                {
                                    if (focusAnchor.isLocked())
                                    {
                                        // Moving a locked focus anchor first releases the camera's
                                        // focus lock, and showDefault below shows the icon as
                                        // unlocked to match.
                                        cameraViewController.lockFocus(false);
                                    }

                                    focusAnchor.moveTo(event, focusPointerIndex);
                                    focusAnchor.showDefault();
                                }

                                if (exposurePointerIndex == index)
                                {
                                    if (exposureAnchor.isLocked())
                                    {
                                        // Moving a locked exposure anchor releases the meter lock
                                        // first, so the anchor never shows unlocked while metering
                                        // stays locked.
                                        cameraViewController.setMeterLock(false);
                                    }

                                    exposureAnchor.moveTo(event, exposurePointerIndex);
                                    exposureAnchor.showDefault();
                                }
                            }
                        }
                    }
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (cameraViewController!= null)
                    {
                        if (state == AnchorListener.State.COMBINED)
                        {
                            // Lifting the only finger in COMBINED focuses and meters at the lift
                            // point. Camera2 devices get rounded pixel coordinates, and legacy
                            // devices get an area from the surface view.
                            cameraViewController.resetFocusState();
                            final Context context = surfaceView.getContext();
                            if (CameraUtility.canDeviceUseCamera2API(context))
                            {
                                cameraViewController.setAdvancedMeteringAreas(Math.round(event.getX()), Math.round(event.getY()));
                            }
                            else
                            {
                                cameraViewController.legacyFocusMeter(CameraUtility.getFocusAreaFromTouch(surfaceView, event));
                            }
                        }
                        else if (state == AnchorListener.State.SPLIT)
                        {
                            /**
                             * If the lifted finger was tracking the focus anchor, focus at the
                             * touch position.
                             */
                            if (event.getActionIndex() == focusPointerIndex)
                            {
                                // Clearing the index stops later moves from dragging this anchor
                                // until a touch claims it again.
                                focusPointerIndex = -1;
                                final Context context = surfaceView.getContext();
                                if (CameraUtility.canDeviceUseCamera2API(context))
                                {
                                    cameraViewController.setAdvancedFocusRegions((int) event.getX(), (int) event.getY());
                                }
                                else
                                {
                                    cameraViewController.legacyFocus(CameraUtility.getFocusAreaFromTouch(surfaceView, event));
                                }
                            }

                            if (event.getActionIndex() == exposurePointerIndex)
                            {
                                // The same release rule as for focus: the index is cleared and
                                // exposure is locked at the lift point.
                                exposurePointerIndex = -1;
                                final Context context = surfaceView.getContext();
                                if (CameraUtility.canDeviceUseCamera2API(context))
                                {
                                    cameraViewController.setAdvacnedExposureLockRegions((int) event.getX(), (int) event.getY());
                                }
                                else
                                {
                                    cameraViewController.legacyMeter(CameraUtility.getFocusAreaFromTouch(surfaceView, event));
                                }
                            }

                            // check if need to change state to combined
                            if (focusAnchor.overlaps(exposureAnchor))
                            {
                                // Overlapping anchors merge at the lifted finger's position, and
                                // the camera focuses and meters there, as on a combined release.
                                state = AnchorListener.State.COMBINED;
                                combinedAnchor.moveTo(event);
                                combinedAnchor.showRed();
                                focusAnchor.hide();
                                exposureAnchor.hide();
                                /**
                                 * Trigger an auto-focus event on camera at the location of combined anchor.
                                 */
                                final Context context = surfaceView.getContext();
                                if (CameraUtility.canDeviceUseCamera2API(context))
                                {
                                    cameraViewController.setAdvancedMeteringAreas((int) event.getX(), (int) event.getY());
                                }
                                else
                                {
                                    cameraViewController.legacyFocusMeter(CameraUtility.getFocusAreaFromTouch(surfaceView, event));
                                }
                            }
                        }
                    }
                }

                // masked compare, so that pointer actions that carry a pointer index match too
                else if (((event.getAction() & MotionEvent.ACTION_POINTER_DOWN) == MotionEvent.ACTION_POINTER_DOWN))
                {
                    // A second finger gives an action such as 0x105, ACTION_POINTER_DOWN with
                    // index 1 stored above bit 8, and that value passes the mask test. In COMBINED
                    // the first finger (index 0) takes focus, the new finger takes exposure, and
                    // both anchors jump to their fingers.
                    if (state == AnchorListener.State.COMBINED)
                    {
                        state = AnchorListener.State.SPLIT;
                        focusPointerIndex = 0;
                        exposurePointerIndex = event.getActionIndex();
                        combinedAnchor.hide();
                        focusAnchor.moveTo(event, focusPointerIndex);
                        exposureAnchor.moveTo(event, exposurePointerIndex);
                        focusAnchor.showDefault();
                        exposureAnchor.showDefault();
                    }
                    else if (state == AnchorListener.State.SPLIT)
                    {
                        // check if focus or metering touched
                        if (focusAnchor.contains(event, event.getActionIndex()))
                        {
                            // In SPLIT an extra finger only takes over an anchor it lands on; the
                            // indexes of untouched anchors stay the same.
                            focusPointerIndex = event.getActionIndex();
                        }
                        if (exposureAnchor.contains(event, event.getActionIndex()))
                        {
                            exposurePointerIndex = event.getActionIndex();
                        }
                    }
                }
                else if (((event.getAction() & MotionEvent.ACTION_POINTER_UP) == MotionEvent.ACTION_POINTER_UP))
                {
                    // Only the pointer-up path needs this guard, because the pointer-down branch
                    // above only moves views and never calls the controller.
                    if (cameraViewController== null)
                    {
                        return true;
                    }

                    if (state == AnchorListener.State.SPLIT)
                    {
                        final Context context = surfaceView.getContext();
                        // Checked once, because the lifted finger may have been tracking both
                        // anchors, and then both calls below run.
                        boolean camera2 = CameraUtility.canDeviceUseCamera2API(context);

                        if (event.getActionIndex() == focusPointerIndex)
                        {
                            focusPointerIndex = -1;
                            if (camera2)
                            {
                                // Coordinates are taken from the lifted pointer's index; the
                                // legacy path passes the whole event to CameraUtility to get its
                                // area.
                                cameraViewController.setAdvancedFocusRegions((int) event.getX(event.getActionIndex()), (int) event.getY(event.getActionIndex()));
                            }
                            else
                            {
                                cameraViewController.legacyFocus(CameraUtility.getFocusAreaFromTouch(surfaceView, event));
                            }
                        }

                        if (event.getActionIndex() == exposurePointerIndex)
                        {
                            exposurePointerIndex = -1;
                            if (camera2)
                            {
                                cameraViewController.setAdvacnedExposureLockRegions((int) event.getX(event.getActionIndex()), (int) event.getY(event.getActionIndex()));
                            }
                            else
                            {
                                cameraViewController.legacyMeter(CameraUtility.getFocusAreaFromTouch(surfaceView, event));
                            }

                        }

                        // The fingers after the lifted one move down one index.
                        if (focusPointerIndex > event.getActionIndex()) focusPointerIndex--;
                        // For example, with focus on index 0 and exposure on index 2, lifting
                        // finger 1 moves exposure to index 1 and leaves focus at 0.
                        if (exposurePointerIndex > event.getActionIndex()) exposurePointerIndex--;
                        // check if need to change state to combined
                        if (focusAnchor.overlaps(exposureAnchor))
                        {
                            // Unlike the single-finger release, this merge moves and shows the
                            // combined anchor but starts no new focus or metering.
                            state = AnchorListener.State.COMBINED;
                            combinedAnchor.moveTo(event);
                            combinedAnchor.showRed();
                            focusAnchor.hide();
                            exposureAnchor.hide();
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void resetAnchors()
    {
        // The base reset runs first; then the split anchors are hidden and both indexes return to
        // -1, so no finger stays bound to an anchor.
        super.resetAnchors();
        focusAnchor.hide();
        exposureAnchor.hide();
        focusPointerIndex = -1;
        exposurePointerIndex = -1;
    }

    @Override
    public void rotateAnchors(int angle)
    {
        super.rotateAnchors(angle);
        // Each split anchor animates to the same absolute rotation angle that the base applies to
        // its anchors.
        focusAnchor.animate().rotation(angle);
        exposureAnchor.animate().rotation(angle);
    }
}
