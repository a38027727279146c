/*
 * Robolectric tests for the settings screen and the sub-screens it opens. Before each test a new
 * SettingsActivity is built. open() taps a button on it, checks which screen was started and
 * builds that screen from the same intent, so the sub-screen gets the real extras. tap() idles the
 * main looper before clicking, and touch() sends raw motion events when a gesture needs explicit
 * coordinates. The tests check that licence and location choices are stored, that the about
 * entries open their addresses, that a dragged tool order is saved, that the preset order controls
 * exist, and that the debug panel opens.
 */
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
        // Rebuilt for each test, so choices made on one instance do not carry over in memory.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** A finger's tap: only on a view shown with a size, after the screen has laid itself out. */
    static void tap(Activity screen, int id) {
        // Runs the looper's pending work, such as layout, so the target view has its size before
        // Finger clicks it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Finger.click(screen.findViewById(id));
    }

    <T extends Activity> T open(int button, Class<T> type) throws Exception {
        tap(settings, button);
        // Takes the started intent off Robolectric's queue; if the tap started nothing, this is
        // null and the next line fails.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        // Lets the new screen's pending work finish before the test uses it.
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
        // The line is read back through the settings screen's context, so the choices must have
        // been stored and not only held by the licence screen.
        assertEquals("Ana Ruiz. This work is licensed under the Creative Commons Attribution-NonCommercial-NoDerivatives"
                + " 4.0 International License.", Utility.getCopyrightString(settings));

        // Read first so the test works with either default; one tap must flip the value.
        boolean before = SettingsProcessor.shouldSaveLocationDataOnCapture(settings);
        SettingsPrivacyActivity privacy = open(R.id.privacy_button, SettingsPrivacyActivity.class);
        View choice = privacy.findViewById(R.id.settings_privacy_image_capture_button);
        // Layout check: the label's left edge must be at or past the radio icon's right edge.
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
        // The rate entry opens the store page for this app's own package name.
        assertEquals("market://details?id=" + about.getPackageName(), rate.getDataString());
        tap(about, R.id.settings_facebook_button);
        // The social entry's VIEW intent carries a fixed address as its data.
        assertEquals("https://photoapp.example/facebook", shadowOf(about).getNextStartedActivity().getDataString());
    }

    /**
     * Sends one event whose down time equals its event time, with meta state 0, straight to the
     * view. x and y are in that view's coordinates.
     */
    static void touch(View view, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** The tool-order page: the first row dragged onto the second, then its back control leaves the page with the new order saved. */
    @Test
    public void toolOrderBackControlSavesTheNewOrder() throws Exception {
        Activity prefs = open(R.id.settings_preferences_button, com.galledor.cam.settings.preferences.SettingsPreferencesActivity.class);
        tap(prefs, R.id.settings_preferences_toolkit_order);
        SettingsToolkitOrderActivity order = Robolectric.buildActivity(SettingsToolkitOrderActivity.class,
                shadowOf(prefs).getNextStartedActivity()).setup().get();
        Phone.settle(2);
        // The keys are recorded before the drag so the saved order can be compared with them.
        String first = order.effects.get(0).getKey();
        String second = order.effects.get(1).getKey();
        ListView list = order.getListView();
        // With a row height h of 100, the press lands at y 50 (middle of row 0) and the move and
        // release at y 150 (middle of row 1), dragging the first row onto the second.
        int h = list.getChildAt(0).getHeight();
        touch(list, android.view.MotionEvent.ACTION_DOWN, 20, h / 2f);
        touch(list, android.view.MotionEvent.ACTION_MOVE, 20, h * 1.5f);
        touch(list, android.view.MotionEvent.ACTION_UP, 20, h * 1.5f);
        // The down and up at (5,5) go to the view that Finger.tappable returns for the back
        // control.
        View back = Finger.tappable(order.findViewById(R.id.back_button));
        touch(back, android.view.MotionEvent.ACTION_DOWN, 5, 5);
        touch(back, android.view.MotionEvent.ACTION_UP, 5, 5);
        assertTrue(order.isFinishing());
        Phone.settle(2);
        // The order is read from the Effects instance after the screen finished; the first two
        // keys must have swapped places.
        java.util.List<com.vsfxdaogenerator.VscoEffect> saved = com.galledor.android.vsfx.Effects.getInstance(settings).getOrderedToolEffects();
        assertEquals(second, saved.get(0).getKey());
        assertEquals(first, saved.get(1).getKey());
    }

    @Test
    public void presetOrderShowsItsControls() throws Exception {
        Activity prefs = open(R.id.settings_preferences_button, com.galledor.cam.settings.preferences.SettingsPreferencesActivity.class);
        tap(prefs, R.id.settings_preferences_preset_order);
        Activity order = Robolectric.buildActivity(com.galledor.cam.settings.presetsorder.SettingsPresetsOrderActivity.class,
                shadowOf(prefs).getNextStartedActivity()).setup().get();
        Phone.settle(2);
        // Finger.tappable is called on the A–Z and back controls, and nothing further is checked
        // here.
        Finger.tappable(order.findViewById(R.id.settings_presets_order_a_z_button));
        Finger.tappable(order.findViewById(R.id.back_button));
    }

    @Test
    public void debugEntryOpensTheDebugPanel() throws Exception {
        // open() already asserts the started screen's class and builds it, so no further check is
        // needed.
        open(R.id.settings_debug_button, SettingsDebugActivity.class);
    }
}
