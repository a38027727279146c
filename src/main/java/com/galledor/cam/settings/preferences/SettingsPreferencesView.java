/*
 * Renders the preferences screen as an observer of the model and routes each control's clicks to
 * small listener objects that call the controller. The navigation flag chooses the layout, the
 * toolkit-order screen and whether the display-size row exists. Each model notification redraws
 * every control from the model's current values, so the view keeps no settings state of its own
 * beyond view references.
 */
package com.galledor.cam.settings.preferences;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.settings.SettingsToolkitOrderActivity;
import com.galledor.cam.settings.SettingsToolkitOrderActivityNew;
import com.galledor.cam.settings.presetsorder.SettingsPresetsOrderActivity;
import com.galledor.cam.utility.VscoRadioButton;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class SettingsPreferencesView extends FrameLayout implements Observer
{
    Activity activity;
    SettingsPreferencesController controller;

    private VscoRadioButton syncOnOffButton;
    private View syncOptionButtons;
    private VscoRadioButton wifiOnlyButton;
    private VscoRadioButton wifiAndMobileButton;
    private VscoRadioButton launchCameraButton;
    private ImageView displaySizeIcon;

    public SettingsPreferencesView(Activity context, SettingsPreferencesController controller)
    {
        super(context);
        this.activity = context;
        this.controller = controller;

        // The chosen layout must contain every id looked up below; the display-size ids are looked
        // up only for the navigation layout.
        inflate(getContext(), VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? R.layout.settings_preferences_new
                : R.layout.settings_preferences, this);

        findViewById(R.id.close_button).setOnClickListener(new CloseButtonListener(this));

        syncOnOffButton = (VscoRadioButton) findViewById(R.id.settings_preferences_sync_on_off_button);
        syncOnOffButton.setOnClickListener(new SyncToggleClickListener(this));

        syncOptionButtons = findViewById(R.id.settings_preferences_sync_option_buttons);

        wifiOnlyButton = (VscoRadioButton) findViewById(R.id.settings_preferences_sync_wifi_only_button);
        wifiOnlyButton.setOnClickListener(new WifiOnlyClickListener(this));

        wifiAndMobileButton = (VscoRadioButton) findViewById(R.id.settings_preferences_sync_wifi_and_mobile_button);
        wifiAndMobileButton.setOnClickListener(new WifiAndMobileClickListener(this));

        launchCameraButton = (VscoRadioButton) findViewById(R.id.settings_preferences_launch_camera_button);
        launchCameraButton.setOnClickListener(new LaunchCameraClickListener(this));

        bindOpenActivityButton(R.id.settings_preferences_toolkit_order, VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
            ? SettingsToolkitOrderActivityNew.class
            : SettingsToolkitOrderActivity.class);
        bindOpenActivityButton(R.id.settings_preferences_preset_order, SettingsPresetsOrderActivity.class);

        // displaySizeIcon stays null without the navigation flag; update reads it only under the
        // same flag check.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            findViewById(R.id.settings_preferences_studio_display_size).setOnClickListener(new StudioDisplaySizeClickListener(this));
            displaySizeIcon = (ImageView) findViewById(R.id.settings_preferences_display_size_icon);
        }
    }

    private void bindOpenActivityButton(int resId, Class activityClass)
    {
        findViewById(resId).setOnClickListener(new OpenActivityClickListener(this, activityClass));
    }

    /**
     * Sets the check state and greys unchecked buttons; checked text is mid dark gray with the
     * navigation flag and black without it.
     */
    private void updateRadioButton(VscoRadioButton button, boolean isChecked)
    {
        button.setChecked(isChecked);
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            button.setTextColor(ContextCompat.getColor(getContext(),
                        isChecked
                        ? R.color.vsco_mid_dark_gray
                        : R.color.vsco_disable_gray));
        }
        else
        {
            button.setTextColor(ContextCompat.getColor(getContext(),
                isChecked
                    ? R.color.vsco_black
                    : R.color.vsco_disable_gray));
        }
    }

    @Override
    public void update(Observable observable, Object o)
    {
        // Notifications from any other observable type are ignored.
        if (observable instanceof SettingsPreferencesModel)
        {
            SettingsPreferencesModel model = (SettingsPreferencesModel) observable;

            boolean userCanSignIn = model.canUserEnablesSync();
            boolean syncOptionEnabled = model.isSyncEnabled();
            boolean canSyncOverCellular = model.canSyncOverCellular();

            // The options and the switch show as on only when sync is both allowed and enabled;
            // for example, enabled but no longer allowed hides the options and unchecks the
            // switch.
            syncOptionButtons.setVisibility(syncOptionEnabled && userCanSignIn ? View.VISIBLE : View.GONE);
            syncOnOffButton.setChecked(userCanSignIn && syncOptionEnabled);

            // With sync enabled exactly one of the pair is checked, chosen by the cellular flag;
            // with sync disabled both are unchecked and greyed.
            updateRadioButton(wifiOnlyButton, syncOptionEnabled && !canSyncOverCellular);
            updateRadioButton(wifiAndMobileButton, syncOptionEnabled && canSyncOverCellular);
            launchCameraButton.setChecked(model.getLaunchCameraByDefaultState());

            int displaySizeState = model.getDisplaySizeState();

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
            {
                // A size of 1 is not drawn: the controller toggles from the stored value (a stored
                // 1 becomes 3), and setting the model triggers a nested update that draws the
                // icon.
                if (displaySizeState == 1)
                {
                    controller.toggleStudioDisplaySize(getContext());
                }
                else
                {
                    // Size 3 shows the small-grid icon; any other value reaching here, such as 2,
                    // shows the medium one.
                    displaySizeIcon.setImageDrawable(ContextCompat.getDrawable(
                        getContext(),
                        displaySizeState == 3
                            ? R.drawable.grid_small_icon_old
                            : R.drawable.grid_medium_icon_old));
                }
            }
        }
    }
}
