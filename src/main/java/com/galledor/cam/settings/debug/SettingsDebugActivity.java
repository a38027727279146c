/*
 * Hosts the debug settings screen by building or restoring the model, wiring a controller and an
 * observing view to it, and setting that view as the content. The model is presented again on each
 * resume, so the view re-reads the flag states and the app id.
 */
package com.galledor.cam.settings.debug;

import android.os.Bundle;

import com.galledor.cam.VscoActivity;

/**
 * Activity for a debug settings screen that allows
 * toggling of feature flags.
 */
public class SettingsDebugActivity extends VscoActivity {

    private SettingsDebugController controller;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SettingsDebugModel model;

        // A fresh start gets a new model; after recreation the parcelled model carries its
        // clipboard flag over.
        if (savedInstanceState == null) {
            model = new SettingsDebugModel();
        } else {
            model = savedInstanceState.getParcelable(SettingsDebugModel.TAG);
        }

        controller = new SettingsDebugController(model);
        final SettingsDebugView view = new SettingsDebugView(this, controller);
        controller.getModel().addObserver(view);
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Presenting triggers the view's update, so the checked states and the app id shown are
        // refreshed on every return to this screen.
        controller.getModel().present();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(SettingsDebugModel.TAG, controller.getModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the controller, so it uses the same closing animation as the close
        // button.
        controller.close(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view so the model no longer holds a reference to it once the activity is
        // gone.
        controller.getModel().deleteObservers();
    }
}
