/*
 * Hosts the preferences screen and wires its model, controller and view together: the view
 * observes the model, and the controller changes it. On resume the controller forces a
 * notification so the view renders the current state. The model is parcelled on save and restored
 * on recreation instead of being reread from storage.
 */
package com.galledor.cam.settings.preferences;

import android.content.Intent;
import android.os.Bundle;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.sync.SyncState;

public class SettingsPreferencesActivity extends VscoActivity
{
    private SettingsPreferencesController controller;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        SettingsPreferencesModel model;
        if (savedInstanceState == null)
        {
            model = new SettingsPreferencesModel(this);
        }
        else
        {
            model = savedInstanceState.getParcelable(SettingsPreferencesModel.TAG);
        }

        controller = new SettingsPreferencesController(model);

        SettingsPreferencesView view = new SettingsPreferencesView(this, controller);
        model.addObserver(view);

        setContentView(view);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        controller.present();
    }

    @Override
    protected void onDestroy()
    {
        // Detaches the view from the model so the model no longer calls back into a destroyed
        // screen.
        controller.getSettingsPreferencesModel().deleteObservers();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putParcelable(SettingsPreferencesModel.TAG, controller.getSettingsPreferencesModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 101)
        {
            // Re-evaluates whether sync may be enabled when the activity started with request code
            // 101 returns; the setter notifies the view.
            controller.setCanUserEnablesSync(SyncState.canUserEnableSyncSettingsOption(getApplicationContext()));
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Applies the controller's exit transition after the default back handling.
        controller.onBack(this);
    }
}
