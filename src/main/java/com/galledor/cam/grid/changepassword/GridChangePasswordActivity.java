/*
 * Hosts the change-password screen. onCreate builds a model, controller and view and registers the
 * view as an observer of the model. The model is saved to and restored from the instance-state
 * bundle under a fixed key. onDestroy hands off to the controller, which drops the observers and
 * unsubscribes.
 */
package com.galledor.cam.grid.changepassword;

import android.os.Bundle;

import com.galledor.cam.VscoActivity;

/**
 * Activity for changing the user's password.
 */
public class GridChangePasswordActivity extends VscoActivity {
    private static final String logTag = GridChangePasswordActivity.class.getSimpleName();
    private GridChangePasswordController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First launch gets a fresh model; after recreation, the model parceled in
        // onSaveInstanceState is read back under the same key.
        final GridChangePasswordModel model = savedInstanceState == null ?
                new GridChangePasswordModel() :
                savedInstanceState.<GridChangePasswordModel>getParcelable("grid_change_password_model_key");
        controller = new GridChangePasswordController(model);
        final GridChangePasswordView view = new GridChangePasswordView(this, controller);
        model.addObserver(view);
        setContentView(view);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the controller so that an open dialog is dismissed before the activity
        // closes.
        controller.onBack(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable("grid_change_password_model_key", controller.getModel());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
    }

}
