/*
 * Turns joystick gestures into movements of the view pager and its overlays on the activity.
 * Horizontal drags drive a fake drag on the pager, which is begun before any fakeDragBy and ended
 * on release; release also animates the pager back to x = 0. Vertical drags are locked UP or DOWN:
 * UP opens the camera view on demand and slides it with the finger, DOWN fades in the search
 * header or filter view of the active stack, and both shrink the pager slightly. Vertical release
 * restores the scale and then either completes or cancels the chosen transition, showing or hiding
 * the joystick to match.
 */
package com.galledor.cam.navigation;

import android.animation.ObjectAnimator;

import com.galledor.cam.navigation.joystick.JoystickPresenter.LockDirection;
import com.galledor.cam.navigation.joystick.SimpleJoystickActionsListener;
import com.galledor.cam.studio.views.SavedImagesFragment;
import com.galledor.cam.studio.views.StudioFragment;
import com.galledor.cam.utility.Utility;

/**
 * Provides the listener for actions that take place from the joystick.
 */
final class NavigationJoystickListener extends SimpleJoystickActionsListener
{

    final NavigationBaseActivity activity;

    NavigationJoystickListener(final NavigationBaseActivity act)
    {
        this.activity = act;
    }

    @Override
    public final void onReleasedHorizontally()
    {
        // Closes the drag opened in onDraggingHorizontally, if one is active.
        if (activity.viewPager.isFakeDragging()) {
            activity.viewPager.endFakeDrag();
        }

        // Animates the pager's X property back to 0 over 200 ms whenever it is offset.
        if (activity.viewPager.getX() != 0) {
            ObjectAnimator.ofFloat(activity.viewPager, "X", 0)
                .setDuration(200L)
                .start();
        }
    }

    @Override
    public final void onDraggingHorizontally(final float deltaX)
    {
        // The first horizontal delta starts a fake drag and later deltas reuse it, so fakeDragBy
        // below always runs inside an active drag.
        if (!activity.viewPager.isFakeDragging()) {
            activity.viewPager.beginFakeDrag();
        }

        activity.viewPager.fakeDragBy(deltaX);
    }

    @Override
    public final void onWrongDirection(final float initialX)
    {
        // Puts the pager back at initialX without animation, and writes only when the position
        // differs.
        if (activity.viewPager.getX() != initialX) {
            activity.viewPager.setX(initialX);
        }
    }

    @Override
    public final void onDraggingVertically(final LockDirection lockedInDirection,
                                           final float deltaY)
    {
        // distance is capped at 1 and each scale is capped again, so scale stays at or below 0.1
        // for UP and 0.3 for DOWN; for example, deltaY 0.5 gives 0.05 up or 0.15 down.
        float distance = Math.min(deltaY, 1.f);
        float scale = 0;

        if (lockedInDirection == LockDirection.UP) {
            // The camera view is created lazily on the first upward drag, so cameraView is
            // non-null for the setY below.
            if (activity.cameraView == null) {
                activity.openCameraView();
            }

            // Uses the uncapped deltaY: at 0 the camera sits one screen height down, at 0.25 it
            // sits three quarters down, and at 1 it reaches the top.
            activity.cameraView.setY(
                (1 - deltaY) * Utility.getScreenHeight(activity)
            );

            scale = Math.min(distance * 0.1f, 0.1f);
        } else if (lockedInDirection == LockDirection.DOWN) {
            // Alpha reaches 1 at a third of the travel; for example, deltaY 0.2 gives 0.6.
            final float alpha = Math.min(deltaY * 3.0f, 1f);
            // On the explore stack the search header fades in; on the studio stack the filter view
            // matching the top fragment fades in, and any other fragment type gets no overlay.
            if (activity.pagerAdapter.getCurrentStack() == VscoFragment.EXPLORE_STACK) {
                activity.exploreSearchHeader.updateAlpha(alpha);
            } else {
                final VscoFragment currentFrag = activity.peekStudioStack();
                if (currentFrag instanceof StudioFragment) {
                    activity.studioFilterView.updateAlpha(alpha);
                } else if (currentFrag instanceof SavedImagesFragment) {
                    activity.savedImagesFilterView.updateAlpha(alpha);
                }
            }

            scale = Math.min(distance * 0.3f, 0.3f);
        }

        // The pager is drawn at 1 minus the scale, for example 0.9 after a full upward drag and
        // 0.7 after a full downward one.
        activity.viewPager.setScaleX(1.f - scale);
        activity.viewPager.setScaleY(1.f - scale);
    }

    @Override
    public final void onReleasedVertically(final LockDirection lockDirection,
                                           final boolean reachedDestination)
    {
        // Scale is reset before any branch, so every vertical release, including one with neither
        // direction locked, leaves the pager at full size.
        activity.viewPager.setScaleX(1f);
        activity.viewPager.setScaleY(1f);

        if (lockDirection == LockDirection.UP) {
            // Reaching the destination slides the camera fully in; otherwise the partly shown
            // camera view is closed.
            if (reachedDestination) {
                activity.slideCameraIn();
            } else {
                activity.closeCameraView();
            }
        } else if (lockDirection == LockDirection.DOWN) {
            // A downward release either shows the overlay completely and hides the joystick, or
            // hides the overlay and shows the joystick again; studio overlays also need the
            // fragment's RecyclerView.
            if (activity.pagerAdapter.getCurrentStack() == VscoFragment.EXPLORE_STACK) {
                if (reachedDestination) {
                    activity.exploreSearchHeader.showCompletely();
                    activity.hideJoystick();
                } else {
                    activity.exploreSearchHeader.hide();
                    activity.showJoystick();
                }
            } else {
                final VscoFragment currentFrag = activity.peekStudioStack();
                if (currentFrag instanceof StudioFragment) {
                    if (reachedDestination) {
                        activity.studioFilterView.showCompletely(
                                ((StudioFragment)currentFrag).getRecyclerView());
                        activity.hideJoystick();
                    } else {
                        activity.studioFilterView.hide();
                        activity.showJoystick();
                    }
                } else if (currentFrag instanceof SavedImagesFragment) {
                    if (reachedDestination) {
                        activity.savedImagesFilterView.showCompletely(
                                ((SavedImagesFragment)currentFrag).getRecyclerView());
                        activity.hideJoystick();
                    } else {
                        activity.savedImagesFilterView.hide();
                        activity.showJoystick();
                    }
                }
            }
        }
    }
}
