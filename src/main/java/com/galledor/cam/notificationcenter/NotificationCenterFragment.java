/*
 * Hosts the notification center screen. It creates or restores the model, gives it to a new
 * controller, and registers a new view as the model's observer. Visibility changes are forwarded
 * to the controller, and the model is parcelled into the saved bundle under its TAG so state
 * survives recreation. Model state is also written to settings when the fragment is hidden and
 * when its view is destroyed.
 */
package com.galledor.cam.notificationcenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.navigation.VscoFragment;

public class NotificationCenterFragment extends VscoFragment {

    private NotificationCenterController controller;

    public NotificationCenterFragment() { }

    public static NotificationCenterFragment newInstance() {
        return new NotificationCenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container no view is built, so controller stays unset for the callbacks below.
        if (container == null) {
            return null;
        }

        // Set up the primary view elements
        NotificationCenterModel model;

        if (savedInstanceState == null) {
            model = new NotificationCenterModel(getContext());
        } else {
            // A restored model keeps its notifications and cursors but not its observers, so the
            // new view is added below.
            model = savedInstanceState.getParcelable(NotificationCenterModel.TAG);
        }

        controller = new NotificationCenterController(model);
        NotificationCenterView view = new NotificationCenterView(getContext(), controller);
        model.addObserver(view);
        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(NotificationCenterModel.TAG)) {
            // Replaces the controller's model with another copy from the bundle; the view
            // registered in onCreateView observes the earlier instance.
            controller.setModel((NotificationCenterModel) savedInstanceState.getParcelable(NotificationCenterModel.TAG));
        }
    }

    @Override
    public void onFragmentVisible() {
        // Track the app navigation
        A.with(getContext()).setCurrentSection(getEventSection());
        // Triggers an endless-scroll reset and an initial load, which reuses loaded notifications
        // if present.
        controller.onResume(getContext());
    }

    @Override
    public void onFragmentHidden() {
        controller.onPause(getContext());
    }

    @Override
    public int getNavigationSection() {
        return 0;
    }

    @Override
    public Section getEventSection() {
        return Section.NOTIFICATION_CENTER;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers are removed so model updates stop reaching the destroyed view.
        controller.getModel().deleteObservers();
        controller.getModel().storeNotificationCenterState(getContext());
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Written before the superclass call, under the key onCreateView and onViewStateRestored
        // read.
        savedInstanceState.putParcelable(NotificationCenterModel.TAG, controller.getModel());
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Removes the notification for the image id passed back in the result, if one is present.
     *
     * @param data The data passed back from the fragment.
     */
    @Override
    public void onFragmentResult(@NonNull final Bundle data) {
        // Results without the image id key are ignored.
        if (data.containsKey("image_id_key")) {
            final String imageId = data.getString("image_id_key");
            controller.removeNotification(imageId);
        }
    }
}
