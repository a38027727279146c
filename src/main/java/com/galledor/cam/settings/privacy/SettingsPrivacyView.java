/*
 * Builds the privacy settings screen from one of two layouts chosen by the NAVIGATION decider
 * flag. It then looks up six radio buttons and a close button, and gives each a listener that
 * forwards the tap to the controller. As an Observer of SettingsPrivacyModel, update copies the
 * model's six flags onto the matching buttons' checked states. The button fields are assigned only
 * in setButtonOnClicks, which the constructor runs after inflation, so update must not arrive
 * before construction completes.
 */
package com.galledor.cam.settings.privacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.VscoRadioButton;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class SettingsPrivacyView extends FrameLayout implements Observer
{
    private VscoRadioButton imageCaptureButton;
    private VscoRadioButton importButton;
    private VscoRadioButton vscoGridButton;
    private VscoRadioButton galleryButton;
    private VscoRadioButton emailButton;
    private VscoRadioButton otherButton;

    public SettingsPrivacyView(Context context, SettingsPrivacyController controller)
    {
        super(context);

        // attachToRoot is true, so the layout's children become children of this view and
        // findViewById can find them.
        LayoutInflater.from(getContext()).inflate(
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? R.layout.settings_privacy_new
                : R.layout.settings_privacy, this, true);

        // Must follow inflation; before it, findViewById returns null and the casts and listener
        // calls below would fail.
        setButtonOnClicks(controller);
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // Only SettingsPrivacyModel notifications are handled; any other Observable is ignored.
        if (observable instanceof SettingsPrivacyModel)
        {
            SettingsPrivacyModel model = (SettingsPrivacyModel) observable;

            // Each button is set from its own model flag, so the order of these calls does not
            // matter.
            imageCaptureButton.setChecked(model.isOnImageCaptureOn());
            importButton.setChecked(model.isOnImportOn());
            vscoGridButton.setChecked(model.isVscoGridOn());
            galleryButton.setChecked(model.isGalleryOn());
            otherButton.setChecked(model.isOtherOn());
            emailButton.setChecked(model.isEmailOn());
        }
    }

    /**
     * Stores each button in its field for later use by update, and attaches the listener that
     * calls the matching controller toggle.
     */
    private void setButtonOnClicks(SettingsPrivacyController controller) {
        imageCaptureButton = (VscoRadioButton)
                findViewById(R.id.settings_privacy_image_capture_button);
        imageCaptureButton.setOnClickListener(new ImageCaptureClickListener(this, controller));

        importButton = (VscoRadioButton) findViewById(R.id.settings_privacy_on_import_button);
        importButton.setOnClickListener(new ImportClickListener(this, controller));

        vscoGridButton = (VscoRadioButton) findViewById(R.id.settings_privacy_vsco_grid_button);
        vscoGridButton.setOnClickListener(new VscoGridClickListener(this, controller));

        galleryButton = (VscoRadioButton) findViewById(R.id.settings_privacy_gallery_button);
        galleryButton.setOnClickListener(new GalleryClickListener(this, controller));

        otherButton = (VscoRadioButton) findViewById(R.id.settings_privacy_other_button);
        otherButton.setOnClickListener(new OtherClickListener(this, controller));

        emailButton = (VscoRadioButton) findViewById(R.id.settings_privacy_email_button);
        emailButton.setOnClickListener(new EmailClickListener(this, controller));

        // close_button is looked up whichever layout was inflated, so both layout variants must
        // define that id.
        findViewById(R.id.close_button).setOnClickListener(
                new SaveAndGoBackClickListener(this, controller));
    }


}
