/*
 * Hosts the social settings screen and wires the model, controller and view together. A fresh
 * model loads stored toggles and login state, while a recreated activity restores the model from
 * the bundle key written in onSaveInstanceState. Each onResume asks the controller to notify the
 * registered view so that the toggles are drawn.
 */
package com.galledor.cam.settings.social;

import android.os.Bundle;

import com.galledor.cam.VscoActivity;

public class SettingsSocialActivity extends VscoActivity {
    private SettingsSocialController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsSocialModel model;
        if (savedInstanceState == null) {
            model = new SettingsSocialModel(this);
        } else {
            model = savedInstanceState.getParcelable("settings_social_model_key");
        }

        controller = new SettingsSocialController(model);

        SettingsSocialView view = new SettingsSocialView(this, controller);
        // Without this registration the view would never reflect model changes, including the
        // initial draw on resume.
        model.addObserver(view);

        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.present();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("settings_social_model_key", controller.getModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observers so the model no longer refers to the destroyed view.
        controller.getModel().deleteObservers();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        controller.onBack(this);
    }
}
