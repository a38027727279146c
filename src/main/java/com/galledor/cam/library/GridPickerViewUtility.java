/*
 * Slides a grid picker panel in over a container and back out. Each show builds a model,
 * controller and view, makes the view observe the model, tags it "grid_picker_view", sizes it to
 * the container, resets its image grid and animates it in. Each hide finds the first child with
 * that tag and animates it away before removing it. The side panel overloads use the main content
 * frame and move above it, while the ViewGroup overloads move below the parent.
 */
package com.galledor.cam.library;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.galledor.cam.grid.picker.GridPickerController;
import com.galledor.cam.grid.picker.GridPickerModel;
import com.galledor.cam.grid.picker.GridPickerView;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

public final class GridPickerViewUtility {

    public static void show(VscoSidePanelActivity vscoSidePanelActivity) {
        GridPickerModel model = new GridPickerModel("com.galledor.cam.grid.open_grid_upload.import_action");
        GridPickerController controller = new GridPickerController(model);
        GridPickerView view = new GridPickerView(vscoSidePanelActivity, controller, model.getAction());

        FrameLayout mainContentFrame = vscoSidePanelActivity.getSidePanelController().getMainContentFrame();
        model.addObserver(view);
        view.setTag("grid_picker_view");
        // Layout params are set only after addView, which supplies them. The size copied is the
        // frame's current size, which is 0 if the frame has not been laid out yet.
        mainContentFrame.addView(view);
        view.getLayoutParams().width = mainContentFrame.getWidth();
        view.getLayoutParams().height = mainContentFrame.getHeight();
        controller.resetImageGrid(vscoSidePanelActivity, new HighPriorityOwner());
        // A start of minus the frame height puts the view just above the frame, so it slides down
        // to Y 0.
        animateViewY(view, -mainContentFrame.getHeight(), 0, null);
    }

    public static void show(ViewGroup parentViewGroup) {
        GridPickerModel model = new GridPickerModel("com.galledor.cam.grid.open_grid_upload.import_action");
        GridPickerController controller = new GridPickerController(model);
        // The parent's context is cast to Activity, so this overload needs a parent hosted in an
        // activity.
        GridPickerView view = new GridPickerView((Activity) parentViewGroup.getContext(), controller, model.getAction());

        model.addObserver(view);
        view.setTag("grid_picker_view");
        parentViewGroup.addView(view);
        view.getLayoutParams().width = parentViewGroup.getWidth();
        view.getLayoutParams().height = parentViewGroup.getHeight();
        controller.resetImageGrid(parentViewGroup.getContext(), new HighPriorityTaskOwner());
        // Here the start is the parent's height, so the picker rises from below.
        animateViewY(view, parentViewGroup.getHeight(), 0, null);
    }

    public static boolean hide(VscoSidePanelActivity vscoSidePanelActivity) {
        FrameLayout mainContentFrame = vscoSidePanelActivity.getSidePanelController().getMainContentFrame();
        for (int i = 0; i < mainContentFrame.getChildCount(); ++i) {
            View view = mainContentFrame.getChildAt(i);
            if (view != null && "grid_picker_view".equals(view.getTag())) {
                // The view stays a child until the listener removes it at the end of the
                // animation. Only the first tagged child is animated.
                animateViewY(view, 0, -view.getHeight(), new RemoveViewOnAnimationEnd(mainContentFrame, view));
                return true;
            }
        }

        return false;
    }

    public static boolean hide(ViewGroup parentViewGroup) {
        for (int i = 0; i < parentViewGroup.getChildCount(); ++i) {
            View view = parentViewGroup.getChildAt(i);
            if (view != null && "grid_picker_view".equals(view.getTag())) {
                animateViewY(view, 0, view.getHeight(), new RemoveGroupViewOnAnimationEnd(parentViewGroup, view));
                return true;
            }
        }

        return false;
    }

    private static void animateViewY(View view, float start, float end, AnimatorListenerAdapter onAnimationEnd) {
        // Animates the view's absolute Y over 300 ms with easing at both ends. Show passes no
        // listener, while hide passes one that removes the view.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "Y", start, end);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        if (onAnimationEnd != null) {
            animation.addListener(onAnimationEnd);
        }
        animation.start();
    }
}
