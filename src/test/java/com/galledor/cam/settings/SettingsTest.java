package com.galledor.cam.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.settings.debug.SettingsDebugActivity;
import com.galledor.cam.settings.licensing.SettingsLicensingActivity;
import com.galledor.cam.settings.privacy.SettingsPrivacyActivity;
import com.galledor.cam.utility.*;
import java.lang.reflect.Field;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The side-panel settings screen and the sub-screens it opens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingsTest {
    SettingsActivity settings;

    @Before
    public void up() throws Exception {
        Phone.up();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** A finger's tap: only on a view shown with a size, after the screen has laid itself out. */
    static void tap(Activity screen, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Finger.click(screen.findViewById(id));
    }

    <T extends Activity> T open(int button, Class<T> type) throws Exception {
        tap(settings, button);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        Phone.settle(2);
        return screen;
    }

    @Test
    public void licenceAndLocationChoicesAreStoredForExports() throws Exception {
        SettingsLicensingActivity licence = open(R.id.settings_licensing_button, SettingsLicensingActivity.class);
        tap(licence, R.id.settings_licensing_buttons_copyright_cc);
        tap(licence, R.id.settings_licensing_buttons_commons_modification_equal);
        tap(licence, R.id.settings_licensing_buttons_commons_commercial_no);
        ((EditText) licence.findViewById(R.id.settings_licensing_attribution_name)).setText("Ana Ruiz");
        tap(licence, R.id.close_button);
        assertTrue(licence.isFinishing());
        assertEquals("Ana Ruiz. This work is licensed under the Creative Commons Attribution-NonCommercial-NoDerivatives"
                + " 4.0 International License.", Utility.getCopyrightString(settings));

        boolean before = SettingsProcessor.shouldSaveLocationDataOnCapture(settings);
        SettingsPrivacyActivity privacy = open(R.id.privacy_button, SettingsPrivacyActivity.class);
        View choice = privacy.findViewById(R.id.settings_privacy_image_capture_button);
        assertTrue("label beside its radio", choice.findViewById(R.id.settings_radio_button_text).getLeft()
                >= choice.findViewById(R.id.settings_radio_button_icon).getRight());
        tap(privacy, R.id.settings_privacy_image_capture_button);
        tap(privacy, R.id.close_button);
        assertTrue(privacy.isFinishing());
        assertEquals(!before, SettingsProcessor.shouldSaveLocationDataOnCapture(settings));
    }

    @Test
    public void aboutRateAndSocialEntriesOpenTheirAddresses() throws Exception {
        SettingsAboutActivity about = open(R.id.settings_about_button, SettingsAboutActivity.class);
        tap(about, R.id.settings_about_rate);
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + about.getPackageName(), rate.getDataString());
        tap(about, R.id.settings_facebook_button);
        assertEquals("https://photoapp.example/facebook", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void debugEntryOpensTheDebugPanel() throws Exception {
        open(R.id.settings_debug_button, SettingsDebugActivity.class);
    }
}
