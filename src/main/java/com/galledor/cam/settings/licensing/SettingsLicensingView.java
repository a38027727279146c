/*
 * Shows the licensing choices as radio buttons, icons and an attribution field in one of two
 * layouts picked by the NAVIGATION flag, and hands each control a listener that calls the
 * controller. As an Observer of the model, update redraws every control from the model's current
 * values. Fields found only in the non-navigation layout stay null in the navigation one, so each
 * use of them sits behind the same flag check.
 */
package com.galledor.cam.settings.licensing;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.CopyrightSettings;
import com.galledor.cam.utility.CopyrightSettings.COMMERCIAL_MODE;
import com.galledor.cam.utility.CopyrightSettings.MODIFICATION_MODE;
import com.galledor.cam.utility.VscoRadioButton;

import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * A VscoCam Settings Licensing view
 */
public class SettingsLicensingView extends FrameLayout implements Observer {
    /**
     * The set methods below check and uncheck each of these radio buttons explicitly, so one
     * choice per group is kept by code.
     */
    private VscoRadioButton copyrightRadio;
    private VscoRadioButton creativeCommonsRadio;
    private VscoRadioButton modificationYesRadio;
    private VscoRadioButton modificationEqualRadio;
    private VscoRadioButton modificationAlikeRadio;
    private VscoRadioButton commercialYesRadio;
    private VscoRadioButton commercialNoRadio;
    private EditText attributionField;

    // Keeping references to individual logo icons to make things easy.
    private ImageView copyrightIcon;
    private ImageView creativeCommonsIcon;
    
    // Icons for the modification and commercial options
    private ImageView modificationByIcon;
    private ImageView modificationSaIcon;
    private ImageView modificationNdIcon;
    private ImageView commercialNcIcon;

    // Containers shown only for Creative Commons
    private View commercialContainer;
    private LinearLayout modificationContainer;
    private LinearLayout commercialLayout;

    /**
     * Read by CloseClickListener, which passes it to controller.onBack.
     */
    Activity activity;

    public SettingsLicensingView(final Activity activity, final SettingsLicensingController controller) {
        super(activity);
        this.activity = activity;
        // The two layouts hold different views, so the lookups below branch on the same flag.
        inflate(activity, (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) ? R.layout.settings_licensing_new : R.layout.settings_licensing, this);

        copyrightRadio = (VscoRadioButton) findViewById(R.id.settings_licensing_buttons_copyright_copyright);
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // The label is formatted with the current year and an empty second argument, then
        // upper-cased only for the non-navigation layout.
        String copyrightRadioButtonText =
                String.format(getContext().getString(R.string.settings_licensing_type_copyright), curYear, "");
        copyrightRadioButtonText = !VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? copyrightRadioButtonText.toUpperCase() : copyrightRadioButtonText;
        copyrightRadio.setText(copyrightRadioButtonText);
        creativeCommonsRadio = (VscoRadioButton) findViewById(R.id.settings_licensing_buttons_copyright_cc);
        // The BY and ND icons are looked up in both layouts but are touched only when NAVIGATION
        // is off.
        modificationByIcon = (ImageView) findViewById(R.id.icon_mod_by);
        modificationYesRadio = (VscoRadioButton) findViewById(R.id.settings_licensing_buttons_commons_modification_yes);
        modificationNdIcon = (ImageView) findViewById(R.id.icon_mod_nd);
        modificationEqualRadio = (VscoRadioButton) findViewById(R.id.settings_licensing_buttons_commons_modification_equal);
        modificationAlikeRadio = (VscoRadioButton) findViewById(R.id.settings_licensing_buttons_commons_modification_alike);
        commercialYesRadio = (VscoRadioButton) findViewById(R.id.settings_licensing_buttons_commons_commercial_yes);
        commercialNoRadio = (VscoRadioButton) findViewById(R.id.settings_licensing_buttons_commons_commercial_no);
        // The navigation layout has one container toggled for Creative Commons; the other layout
        // has separate modification and commercial containers plus per-option icons.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            commercialContainer = findViewById(R.id.settings_licensing_modication_commercial_container);
        } else {
            copyrightIcon = (ImageView) findViewById(R.id.icon_copyright);
            creativeCommonsIcon = (ImageView) findViewById(R.id.icon_cc);
            modificationContainer = (LinearLayout) findViewById(R.id.settings_licensing_buttons_commons_modification);
            modificationSaIcon = (ImageView) findViewById(R.id.icon_mod_sa);
            commercialLayout = (LinearLayout) findViewById(R.id.settings_licensing_buttons_commons_commercial);
            commercialNcIcon = (ImageView) findViewById(R.id.icon_comm_nc);
        }
        
        // Set listeners to all the buttons
        copyrightRadio.setOnClickListener(new CopyrightModeClickListener(this, controller));
        creativeCommonsRadio.setOnClickListener(new CreativeCommonsClickListener(this, controller));
        modificationYesRadio.setOnClickListener(new ModificationYesClickListener(this, controller));
        modificationEqualRadio.setOnClickListener(new ModificationEqualClickListener(this, controller));
        modificationAlikeRadio.setOnClickListener(new ModificationAlikeClickListener(this, controller));
        commercialYesRadio.setOnClickListener(new CommercialYesClickListener(this, controller));
        commercialNoRadio.setOnClickListener(new CommercialNoClickListener(this, controller));

        attributionField = (EditText) findViewById(R.id.settings_licensing_attribution_name);
        // update's setText also fires this watcher, which the model's equality check makes
        // harmless.
        attributionField.addTextChangedListener(new AttributionTextWatcher(this, controller));

        // Set listener to the close button
        findViewById(R.id.close_button).setOnClickListener(new CloseClickListener(this, controller));
    }

    @Override
    public void update(Observable observable, Object data) {
        // Redraws all controls on every notification, whatever changed; notifications from other
        // observables are ignored.
        if(observable instanceof SettingsLicensingModel){
            SettingsLicensingModel model = (SettingsLicensingModel) observable;

            setCommercialMode(model.getCommercialMode());
            setModificationMode(model.getModificationMode());
            setCopyrightType(model.getCopyrightMode());
            attributionField.setText(model.getAttributionName());
        }
    }

    private void setCopyrightType(CopyrightSettings.COPYRIGHT_MODE mode){
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            copyrightIcon.setVisibility(GONE);
            creativeCommonsIcon.setVisibility(GONE);
        }
        if (mode == CopyrightSettings.COPYRIGHT_MODE.COPYRIGHT) {
            if(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)){
                commercialContainer.setVisibility(GONE);
            }else {
                copyrightIcon.setVisibility(VISIBLE);
                modificationContainer.setVisibility(GONE);
                commercialLayout.setVisibility(GONE);
            }
            // Both radios are set each time so the pair never shows two checks.
            creativeCommonsRadio.setChecked(false);
            copyrightRadio.setChecked(true);
        } else if (mode == CopyrightSettings.COPYRIGHT_MODE.CREATIVE_COMMONS){
            if(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)){
                commercialContainer.setVisibility(VISIBLE);
            }else {
                creativeCommonsIcon.setVisibility(VISIBLE);
                modificationContainer.setVisibility(VISIBLE);
                commercialLayout.setVisibility(VISIBLE);
            }
            creativeCommonsRadio.setChecked(true);
            copyrightRadio.setChecked(false);
        }
    }

    /**
     * Clears all three radios and, in the older layout, all three icons before applying the mode,
     * so UNSELECTED leaves nothing checked and no icon shown. Example: EQUAL checks Equal and
     * shows BY and ND; ALIKE shows BY and SA; YES shows BY alone.
     */
    private void setModificationMode(CopyrightSettings.MODIFICATION_MODE mode){
        modificationYesRadio.setChecked(false);
        modificationEqualRadio.setChecked(false);
        modificationAlikeRadio.setChecked(false);
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            modificationSaIcon.setVisibility(GONE);
            modificationNdIcon.setVisibility(GONE);
            modificationByIcon.setVisibility(GONE);
        }
        if (MODIFICATION_MODE.YES == mode ) {
            modificationYesRadio.setChecked(true);
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                modificationByIcon.setVisibility(VISIBLE);
            }
        } else if (MODIFICATION_MODE.EQUAL == mode) {
            modificationEqualRadio.setChecked(true);
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                modificationByIcon.setVisibility(VISIBLE);
                modificationNdIcon.setVisibility(VISIBLE);
            }
        } else if (MODIFICATION_MODE.ALIKE == mode) {
            modificationAlikeRadio.setChecked(true);
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                modificationByIcon.setVisibility(VISIBLE);
                modificationSaIcon.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Same reset-then-set pattern; only NO has an icon (NC), so YES checks its radio without an
     * icon and UNSELECTED leaves both radios unchecked.
     */
    private void setCommercialMode(CopyrightSettings.COMMERCIAL_MODE mode){
        commercialYesRadio.setChecked(false);
        commercialNoRadio.setChecked(false);
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            commercialNcIcon.setVisibility(GONE);
        }
        if (COMMERCIAL_MODE.YES == mode) {
            commercialYesRadio.setChecked(true);
        } else if (COMMERCIAL_MODE.NO == mode){
            commercialNoRadio.setChecked(true);
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                commercialNcIcon.setVisibility(VISIBLE);
            }
        }
    }

}
