/*
 * Creates the location privacy model or restores it, then wires it to a controller and an
 * observing view. The view is redrawn on every resume, and back presses save through the
 * controller.
 */
package com.galledor.cam.settings.privacy;

import android.os.Bundle;

import com.galledor.cam.VscoActivity;

/**
 * Hosts the location privacy screen. The model is built here and handed to the controller and
 * the view.
 */
public class SettingsPrivacyActivity extends VscoActivity {
    private static final String MODEL_KEY = "settings_privacy_model_key";
    private SettingsPrivacyController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the parcelled model keeps toggles that were not yet saved; only a fresh
        // start reads the stored settings.
        SettingsPrivacyModel model = savedInstanceState == null
                ? new SettingsPrivacyModel(this)
                : (SettingsPrivacyModel) savedInstanceState.getParcelable(MODEL_KEY);
        controller = new SettingsPrivacyController(model);
        SettingsPrivacyView view = new SettingsPrivacyView(this, controller);
        model.addObserver(view);
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // present calls forceUpdate, so the view redraws from the model each time the screen
        // returns to the foreground.
        controller.present();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(MODEL_KEY, controller.getModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.getModel().deleteObservers();
    }

    @Override
    public void onBackPressed() {
        controller.saveAndGoBack(this);
    }
}
