/*
 * Settings menu view that inflates one of two layouts, chosen by the NAVIGATION decider flag, and
 * wires each menu button to a listener built around this view. The listeners reach the controller
 * and the context through this view. As an Observer of SettingsModel, it refreshes the version and
 * endpoint text and, when the flag is on, the sign-out button. Looking up, wiring and showing the
 * sign-out button all sit behind the same flag check.
 */
package com.galledor.cam.settings;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class SettingsView extends FrameLayout implements Observer {

    final Activity activity;
    final SettingsController controller;

    private TextView versionText;
    private TextView apiEndpointText;
    /**
     * Found only when NAVIGATION is on and null otherwise, so each use checks that flag first.
     */
    private View signOutButton;

    public SettingsView(Activity activity, SettingsController controller) {
        super(activity);

        this.activity = activity;
        this.controller = controller;

        inflate(activity, VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? R.layout.settings_new : R.layout.settings, this);

        this.versionText = (TextView) this.findViewById(R.id.settings_version_number);
        this.apiEndpointText = (TextView) this.findViewById(R.id.settings_api_endpoint);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            this.signOutButton = this.findViewById(R.id.settings_sign_out);
        }

        findViewById(R.id.settings_about_button).setOnClickListener(new AboutClickListener(this));

        findViewById(R.id.settings_preferences_button).setOnClickListener(new PreferencesClickListener(this));

        findViewById(R.id.settings_social_button).setOnClickListener(new SocialClickListener(this));

        findViewById(R.id.privacy_button).setOnClickListener(new PrivacyClickListener(this));

        findViewById(R.id.settings_licensing_button).setOnClickListener(new LicensingClickListener(this));

        findViewById(R.id.settings_support_button).setOnClickListener(new SupportClickListener(this));

        findViewById(R.id.settings_debug_button).setOnClickListener(new DebugClickListener(this));

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            this.
                findViewById(R.id.settings_close_button_wrapper).
                    setOnClickListener(new SettingsViewBackClickListener(this));
            signOutButton.setOnClickListener(new SettingsViewSignOutClickListener(this));
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications from any other Observable are ignored, and the data argument is not read.
        if (observable instanceof SettingsModel) {
            SettingsModel model = (SettingsModel)observable;
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                // GONE rather than INVISIBLE, so the button takes no space while the user is
                // signed out.
                signOutButton.setVisibility(model.isSignedIn() ? VISIBLE : GONE);
            }
            setVersionInfo(model.getVersionString());
            // The endpoint lookup needs a context, which it takes from this view.
            setApiEndpoint(model.getApiEndpoint(getContext()));
        }
    }

    private void setVersionInfo(String vs){ versionText.setText(vs); }
    private void setApiEndpoint(String s) { apiEndpointText.setText(s); }

}
