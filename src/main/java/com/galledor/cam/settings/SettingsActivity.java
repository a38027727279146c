/*
 * Sets up the settings screen inside the side panel activity as a model, controller and view trio,
 * with the bottom menu view added to the settings view. The view observes the model, so each
 * present call in onResume refreshes it. onDestroy removes every observer, so the model stops
 * notifying a view that has been destroyed.
 */
package com.galledor.cam.settings;

import android.os.Bundle;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

public class SettingsActivity extends VscoSidePanelActivity {

    private SettingsController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingsModel settingsModel = new SettingsModel(this);
        controller = new SettingsController(settingsModel);

        SettingsView settingsView = new SettingsView(this, controller);
        settingsView.addView(getBottomMenuView());


        settingsModel.addObserver(settingsView);

        setContentView(settingsView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        A.with(this).setCurrentSection(Section.SETTINGS);
        controller.getModel().present();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.getModel().deleteObservers();
    }
}
