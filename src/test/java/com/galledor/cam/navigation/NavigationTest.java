package com.galledor.cam.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.freepackcampaign.FreePackCampaignActivity;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.navigation.tutorial.NavigationTutorialActivity;
import com.galledor.cam.settings.debug.SettingsDebugActivity;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * What the launcher opens: the nav build's home (switched on from the debug screen's flag list as
 * a developer does), the library with its bottom menu, the free-pack campaign.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NavigationTest {
    Application app;

    @Before
    public void up() throws Exception {
        Phone.up();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void down() {
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, false);
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.ALWAYS_OPEN_JOYSTICK_TUTORIAL, false);
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.FREE_PACK_CAMPAIGN, false);
    }

    /** A finger scrolls the view into the window, then taps it. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Finger.click(view);
    }

    /** Robolectric draws no frames; on a phone the next frames slide the drawer (in computeScroll). */
    static void frames(Activity screen) throws Exception {
        Phone.settle(10);
        Finger.frames(screen.getWindow().getDecorView(), 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the package manager finds for the launcher, started as StartTest does. */
    Activity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Phone.settle(10);
        return launcher;
    }

    /** The activity started last, brought up as the system does. */
    <T extends Activity> T next(Class<T> type) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        Phone.settle(10);
        return screen;
    }

    @Test
    public void debugFlagsOpenTheNavHomeOnStudioWithItsTutorialAtTheNextLaunch() throws Exception {
        SettingsDebugActivity debug = Robolectric.buildActivity(SettingsDebugActivity.class).setup().get();
        LinearLayout flags = (LinearLayout) debug.findViewById(R.id.debug_feature_flags_layout);
        boolean nav = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION);
        tap(flags.getChildAt(DeciderFlag.NAVIGATION.ordinal()));
        assertEquals(!nav, VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION));
        if (nav) {
            tap(flags.getChildAt(DeciderFlag.NAVIGATION.ordinal()));
        }
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.ALWAYS_OPEN_JOYSTICK_TUTORIAL)) {
            tap(flags.getChildAt(DeciderFlag.ALWAYS_OPEN_JOYSTICK_TUTORIAL.ordinal()));
        }

        assertTrue(launch().isFinishing());
        NavigationBaseActivity home = next(NavigationBaseActivity.class);
        assertEquals(1, home.getCurrentSection());
        Intent tutorial = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationTutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // The tutorial's guide dots restart their animation on each end, which Robolectric's
        // zero-length animations turn into an endless main-looper loop: not started here.
    }

    @Test
    public void libraryBottomMenuOpensTheCameraAndTheSidePanel() throws Exception {
        Phone.photo(app, 0xff336699);
        VscoSidePanelActivity library = (VscoSidePanelActivity) launch();
        library.getSidePanelController().closeMenu();
        frames(library);
        tap(library.findViewById(R.id.camera_option));
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith(".CameraActivity"));
        tap(library.findViewById(R.id.nav_option));
        frames(library);
        assertTrue(library.getSidePanelController().isMenuVisible());
    }

    @Test
    public void freePackCampaignShowsOnceAndClosesOnOneLibrary() throws Exception {
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.FREE_PACK_CAMPAIGN, true);
        assertTrue(launch().isFinishing());
        FreePackCampaignActivity campaign = next(FreePackCampaignActivity.class);
        tap(campaign.findViewById(R.id.close_button));
        assertTrue(campaign.isFinishing());
        assertFalse(next(ImageGridActivity.class).isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The next launch opens the library alone.
        assertFalse(launch().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
