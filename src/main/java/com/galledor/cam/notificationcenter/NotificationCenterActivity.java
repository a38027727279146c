/*
 * Puts a notification-centre model, controller and view into the side-panel activity. The model is
 * created fresh or restored from the saved bundle, the controller drives it, and the view observes
 * it. Lifecycle callbacks pass resume and pause to the controller, save the model for recreation,
 * and detach observers on destroy.
 */
package com.galledor.cam.notificationcenter;

import android.os.Bundle;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

/**
 * The notification centre in the side-panel build (NotificationCenterFragment is the nav build's):
 * opening it clears the badge and loads the cards.
 */
public class NotificationCenterActivity extends VscoSidePanelActivity {
    private NotificationCenterController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the model comes back from the bundle under the same TAG key that
        // onSaveInstanceState writes.
        NotificationCenterModel model = savedInstanceState == null
                ? new NotificationCenterModel(this)
                : (NotificationCenterModel) savedInstanceState.getParcelable(NotificationCenterModel.TAG);
        controller = new NotificationCenterController(model);
        NotificationCenterView view = new NotificationCenterView(this, controller);
        // The view is registered before it is shown, so it receives every model change.
        model.addObserver(view);
        view.addView(getBottomMenuView());
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        A.with(this).setCurrentSection(Section.NOTIFICATION_CENTER);
        controller.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(NotificationCenterModel.TAG, controller.getModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping all observers releases the view this activity registered.
        controller.getModel().deleteObservers();
    }
}
