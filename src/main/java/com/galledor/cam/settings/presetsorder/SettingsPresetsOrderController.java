/*
 * Forwards the screen's edits to the model, whose observers redraw. On back, the result is written
 * to one of two stores chosen by the VSFX flag, then the activity finishes with a transition that
 * depends on the build.
 */
package com.galledor.cam.settings.presetsorder;

import android.app.Activity;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsfx.VscoEffectDBManager;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.utility.Utility;
import com.vsfxdaogenerator.VscoEffect;

import java.util.List;

/**
 * Reorders (drag, A-Z) and enables/disables presets in the model, and stores them on back.
 */
public class SettingsPresetsOrderController {
    private final SettingsPresetsOrderModel model;

    public SettingsPresetsOrderController(SettingsPresetsOrderModel model) {
        this.model = model;
    }

    public SettingsPresetsOrderModel getSettingsPresetsOrderModel() {
        return model;
    }

    public void orderPresetsListAlphabetically() {
        model.orderAlphabetically();
    }

    public void togglePresetDisabledState(int position) {
        model.toggleDisabledState(position);
    }

    public void swapPresets(int from, int to) {
        model.swapPresets(from, to);
    }

    /**
     * Stores the order and the disabled presets, then closes the screen.
     */
    public void onBack(Activity activity) {
        // The model chooses its active list by the same flag, so this branch saves whichever list
        // was edited.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            List<VscoEffect> effects = model.getPresetsListNew();
            // Orders are 1-based positions in the edited list: the third effect gets order 3.
            // Disabled states need no separate step here because toggleDisabledState already set
            // each effect's enabled flag.
            for (int i = 0; i < effects.size(); i++) {
                effects.get(i).setOrder(i + 1);
            }
            VscoEffectDBManager.saveVscoEffects(activity, effects, null);
        } else {
            List<EffectDefinition> presets = model.getPresetsArrayList();
            // The legacy path stores the order as an array copy, then the disabled map keyed by
            // preset key.
            ImgUtil.storeOrderedItemsByType(presets.toArray(new EffectDefinition[presets.size()]), activity);
            ImgUtil.storeDisabledPresets(model.getPresetsDisabledStates(), activity);
        }
        activity.finish();
        if (VscoCamApplication.isNavBuild()) {
            activity.overridePendingTransition(R.anim.scale_page_in, R.anim.anim_down_out);
        } else {
            Utility.setTransition(activity, Utility.Side.Right, true, true);
        }
    }
}
