/*
 * Turns view taps into flips of the six privacy flags. On back it writes all six to storage,
 * finishes the activity and applies the transition for the build.
 */
package com.galledor.cam.settings.privacy;

import android.app.Activity;

import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.Utility;

/**
 * Each toggle flips one model flag; the model then notifies the view. The choices are stored only
 * by saveAndGoBack.
 */
public class SettingsPrivacyController {
    private final SettingsPrivacyModel model;

    public SettingsPrivacyController(SettingsPrivacyModel model) {
        this.model = model;
    }

    public SettingsPrivacyModel getModel() {
        return model;
    }

    public void toggleImageCapture() {
        // Each toggle reads the flag and writes it back through the model setter, which notifies
        // observers, so one tap causes one redraw.
        model.setOnImageCaptureOn(!model.isOnImageCaptureOn());
    }

    public void toggleImport() {
        model.setOnImportOn(!model.isOnImportOn());
    }

    public void toggleGrid() {
        model.setVscoGridOn(!model.isVscoGridOn());
    }

    public void toggleGallery() {
        model.setGalleryOn(!model.isGalleryOn());
    }

    public void toggleEmail() {
        model.setEmailOn(!model.isEmailOn());
    }

    public void toggleOther() {
        model.setOtherOn(!model.isOtherOn());
    }

    public void present() {
        model.forceUpdate();
    }

    public void saveAndGoBack(Activity activity) {
        // Storing happens before finish, so back always commits every flag, whether changed or
        // not.
        model.storeLocationSettings(activity);
        activity.finish();
        // Nav builds use the scale-in and down-out animation pair; other builds use the utility's
        // bottom-side transition.
        if (VscoCamApplication.isNavBuild()) {
            activity.overridePendingTransition(R.anim.scale_page_in, R.anim.anim_down_out);
        } else {
            Utility.setTransition(activity, Utility.Side.Bottom, true);
        }
    }
}
