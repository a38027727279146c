/*
 * Builds the preset order model fresh on first creation, or from the saved bundle after
 * recreation. The model is wired to a controller and an observing view. Back presses go to the
 * controller, which saves and finishes.
 */
package com.galledor.cam.settings.presetsorder;

import android.os.Bundle;

import com.galledor.cam.VscoActivity;

/**
 * Hosts the preset order screen: drag to reorder, double tap to disable, A-Z sort.
 */
public class SettingsPresetsOrderActivity extends VscoActivity {
    private static final String MODEL_KEY = "settings_presets_order_model_key";
    private SettingsPresetsOrderController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsPresetsOrderModel model;
        if (savedInstanceState == null) {
            model = new SettingsPresetsOrderModel(this);
        } else {
            // A restored model carries only keys and disabled states for VSFX effects, so
            // reloadEffects must run before the view reads the effects list.
            model = savedInstanceState.getParcelable(MODEL_KEY);
            model.reloadEffects(this);
        }
        controller = new SettingsPresetsOrderController(model);
        SettingsPresetsOrderView view = new SettingsPresetsOrderView(this, controller);
        model.addObserver(view);
        setContentView(view);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(MODEL_KEY, controller.getSettingsPresetsOrderModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observers leaves the model with no reference to the destroyed view.
        controller.getSettingsPresetsOrderModel().deleteObservers();
    }

    @Override
    public void onBackPressed() {
        controller.onBack(this);
    }
}
