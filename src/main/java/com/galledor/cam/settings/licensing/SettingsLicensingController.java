/*
 * Turns actions from the licensing view's listeners into model updates and, when the screen is
 * left, persists the model and closes the activity with an exit animation chosen by build type.
 */
package com.galledor.cam.settings.licensing;

import android.app.Activity;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.ControllerTemplate;
import com.galledor.cam.utility.CopyrightSettings;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * Controller mediating between activity and {@link SettingsLicensingModel}
 */
public class SettingsLicensingController extends ControllerTemplate {

    private SettingsLicensingModel model;

    @Override
    public SettingsLicensingModel getModel() {
        return model;
    }

    public SettingsLicensingController(SettingsLicensingModel model) {
        super(model);
        this.model = model;
    }

    public void changeAttributionName(final String name) {
        model.setAttributionName(name);
    }

    /**
     * Selecting CREATIVE_COMMONS leaves any earlier modification and commercial choices in place;
     * each model setter called here runs present() in turn.
     */
    public void selectCopyRightMode(CopyrightSettings.COPYRIGHT_MODE mode) {
        model.setCopyrightMode(mode);
        // Plain copyright clears the Creative Commons options
        if (CopyrightSettings.COPYRIGHT_MODE.COPYRIGHT.equals(mode)) {
            model.setModificationMode(CopyrightSettings.MODIFICATION_MODE.UNSELECTED);
            model.setCommercialMode(CopyrightSettings.COMMERCIAL_MODE.UNSELECTED);
        }
    }

    public void selectModificationMode(CopyrightSettings.MODIFICATION_MODE mode) {
        model.setModificationMode(mode);
    }

    public void selectCommercialMode(CopyrightSettings.COMMERCIAL_MODE mode) {
        model.setCommercialMode(mode);
    }

    /**
     * Saving comes before finish(), so choices are written on both exit paths; an invalid
     * combination is logged and dropped inside saveChanges.
     */
    public void onBack(final Activity activity){
        model.saveChanges(activity);
        activity.finish();

        // overridePendingTransition has to follow finish() directly to replace the exit animation;
        // other builds delegate to Utility.setTransition.
        if (VscoCamApplication.isNavBuild()) {
            activity.overridePendingTransition(R.anim.scale_page_in, R.anim.anim_down_out);
        } else {
            Utility.setTransition(activity, Utility.Side.Bottom, true);
        }
    }
}
