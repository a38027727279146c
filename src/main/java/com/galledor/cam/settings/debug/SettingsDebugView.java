/*
 * Debug settings screen that picks its layout by the navigation flag, adds one radio button per
 * decider flag, and binds click handlers that forward to the controller. As an observer of the
 * model, it sets each button's checked state from the decider and shows the device id. It also
 * shows an info message whenever the model's clipboard flag is set.
 */
package com.galledor.cam.settings.debug;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoRadioButton;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class SettingsDebugView extends FrameLayout implements Observer {

    /**
     * Maps each generated button back to its flag, so update() can set the checked states without
     * relying on their position in the layout.
     */
    private final HashMap<VscoRadioButton, DeciderFlag> flagButtons = new HashMap<>();

    final Activity activity;
    final SettingsDebugController controller;
    private TextView appIdView;

    public SettingsDebugView(Activity activity, SettingsDebugController controller) {
        super(activity);
        this.activity = activity;
        this.controller = controller;
        final int layoutId;

        // Both layouts are used with the same ids below without null checks, so each must contain
        // all of them.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            layoutId = R.layout.settings_debug_new;
        } else {
            layoutId = R.layout.activity_settings_debug;
        }

        inflate(activity, layoutId, this);

        // Must run before the listeners are set, because it assigns appIdView, which the last
        // listener below uses.
        populateFeatureFlags();

        // Buttons
        findViewById(R.id.close_button).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.debug_restart_app).setOnClickListener(new RestartAppClickListener(this));
        findViewById(R.id.debug_clear_cache).setOnClickListener(new ClearCacheClickListener(this));
        findViewById(R.id.debug_test_push_notification).setOnClickListener(new TestPushClickListener(this));
        appIdView.setOnClickListener(new CopyAppIdClickListener(this));
    }

    /**
     * Creates a radio button for each feature flag and populates the feature
     * flag section of the view.
     */
    private void populateFeatureFlags() {
        final LinearLayout featureFlagsLayout = (LinearLayout) findViewById(R.id.debug_feature_flags_layout);

        // Every constant of the enum gets a button labelled with its key, so new flags appear
        // without any layout change.
        for (final DeciderFlag deciderFlag : DeciderFlag.values()) {
            final VscoRadioButton radioButton = new VscoRadioButton(getContext());
            radioButton.setText(deciderFlag.getKey());
            featureFlagsLayout.addView(radioButton);
            radioButton.setOnClickListener(new FeatureFlagClickListener(this, deciderFlag));
            flagButtons.put(radioButton, deciderFlag);
        }

        appIdView = (TextView) findViewById(R.id.debug_app_id);
    }

    @Override
    public void update(Observable observable, Object data) {

        if (observable instanceof SettingsDebugModel) {

            final SettingsDebugModel model = (SettingsDebugModel) observable;

            // HashMap iteration order is unspecified, but each button is set independently of the
            // others, so the order has no effect.
            for (Map.Entry<VscoRadioButton, DeciderFlag> entry : flagButtons.entrySet()) {
                entry.getKey().setChecked(model.isFeatureBuild(entry.getValue()));
            }

            appIdView.setText(model.getAppId(getContext()));

            // This is true only during the presentation triggered by a copy, so the message
            // appears once per copy.
            if (model.getShowCopyToClipboard()) {
                Utility.showInfoMessage(
                        getResources().getString(R.string.debug_copy_to_clipboard_message),
                        activity,
                        null
                );
            }

        }
    }
}
