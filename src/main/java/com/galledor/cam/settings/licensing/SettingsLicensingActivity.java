/*
 * Hosts the licensing screen: builds or restores the model, wires it to a controller and an
 * observing view, and keeps the model across recreation under SettingsLicensingModel.TAG.
 */
package com.galledor.cam.settings.licensing;

import android.os.Bundle;

import com.galledor.cam.VscoActivity;

public class SettingsLicensingActivity extends VscoActivity{

    private SettingsLicensingController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingsLicensingModel model;

        // A fresh start loads the stored settings; a recreation uses the parcel written in
        // onSaveInstanceState instead, so edits not yet saved survive.
        if (savedInstanceState == null) {
            model = new SettingsLicensingModel(this);
        } else {
            model = savedInstanceState.getParcelable(SettingsLicensingModel.TAG);
        }

        controller = new SettingsLicensingController(model);
        SettingsLicensingView view = new SettingsLicensingView(this, controller);

        model.addObserver(view);

        setContentView(view);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs each time the screen returns to the foreground, after onCreate has registered the
        // view as observer.
        controller.getModel().present();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(SettingsLicensingModel.TAG, controller.getModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy(){
        controller.getModel().deleteObservers();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back, like the close button, leaves through controller.onBack, which saves the model's
        // choices.
        controller.onBack(this);
    }
}
