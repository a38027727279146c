/*
 * Builds the same model, controller and view arrangement as the side panel settings screen, but in
 * a plain activity with no bottom menu and with its own back handling. The model is presented on
 * each resume, and its observers are removed on destroy.
 */
package com.galledor.cam.settings;

import android.os.Bundle;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class SettingsActivityNew extends VscoActivity {

    private SettingsController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingsModel settingsModel = new SettingsModel(this);
        controller = new SettingsController(settingsModel);

        SettingsView settingsView = new SettingsView(this, controller);

        // The view must be registered before onResume calls present, or the first refresh would
        // reach no observer.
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

    @Override
    public void onBackPressed() {
        // finish comes first and the transition is overridden right after, so the exit animation
        // chosen by build type replaces the default one.
        finish();

        if (VscoCamApplication.isNavBuild()) {
            overridePendingTransition(R.anim.scale_page_in, R.anim.anim_down_out);
        } else {
            Utility.setTransition(this, Utility.Side.Bottom, true);
        }
    }
}
