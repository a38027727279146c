package com.galledor.cam.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.billing.StoreActivityNew;
import com.galledor.cam.explore.Host;
import com.galledor.cam.freepackcampaign.FreePackCampaignActivity;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.navigation.tutorial.NavigationTutorialActivity;
import com.galledor.cam.settings.debug.SettingsDebugActivity;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowChoreographer;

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
        Host.down();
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
        // The guide dots restart their animation on each end, which spins the main looper unless
        // frames wait for the clock, as a phone's display paces them.
        ShadowChoreographer.setPaused(true);
        NavigationTutorialActivity steps = Robolectric.buildActivity(NavigationTutorialActivity.class, tutorial).setup().get();
        View stick = steps.findViewById(R.id.joystick_imageview);
        Finger.frames(stick, 150); // the splash fades, the first step shows
        int[] sections = {R.id.joystick_tutorial_section_start, R.id.joystick_tutorial_section_studio,
                R.id.joystick_tutorial_section_explore, R.id.joystick_tutorial_section_search, R.id.joystick_tutorial_section_capture};
        int[][] swipes = {{-120, 0}, {120, 0}, {0, 120}, {0, -120}, {0, 120}};
        for (int i = 0; i < sections.length; i++) {
            // Each step's words read whole, under neither the joystick nor its guide dots.
            Rect words = new Rect(), joystick = new Rect(), dots = new Rect();
            Finger.reach(steps.findViewById(sections[i]).findViewById(R.id.tutorial_section_info_container)).getGlobalVisibleRect(words);
            Finger.reach(stick).getGlobalVisibleRect(joystick);
            steps.findViewById(R.id.joystick_tutorial_direction_dots_view).getGlobalVisibleRect(dots);
            assertFalse(Rect.intersects(words, joystick) || Rect.intersects(words, dots));
            long t = SystemClock.uptimeMillis();
            stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
            for (int m = 1; m <= 10; m++) {
                stick.dispatchTouchEvent(MotionEvent.obtain(t, t + m * 16, MotionEvent.ACTION_MOVE, swipes[i][0] * m / 10, swipes[i][1] * m / 10, 0));
            }
            stick.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, swipes[i][0], swipes[i][1], 0));
            Finger.frames(stick, 50);
        }
        assertTrue(steps.isFinishing());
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

    /** Nav build, the app running: a shop link from outside goes through the launcher's forward to the running home, which opens the store. */
    @Test
    public void shopLinkWhileTheNavHomeRunsOpensTheStore() throws Exception {
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, true);
        assertTrue(launch().isFinishing());
        ActivityController<NavigationBaseActivity> home = Robolectric.buildActivity(NavigationBaseActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        Robolectric.buildActivity(ImageGridActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("vsco://shop"))).setup();
        Finger.handOn(home, shadowOf(app).getNextStartedActivity());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreActivityNew.class.getName(), store == null ? null : store.getComponent().getClassName());
    }

    /** Nav build: a share of several images whose stream holds a single image still opens the home. */
    @Test
    public void shareOfSeveralImagesWithOneStreamOpensTheNavHome() throws Exception {
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, true);
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
        assertFalse(Robolectric.buildActivity(NavigationBaseActivity.class, share).setup().get().isFinishing());
    }

    /** The nav build's search, people tab: a row's follow button, a finger's size, follows the person at the server. */
    @Test
    public void searchPeopleRowFollowButtonFollowsThePerson() throws Exception {
        Host.up();
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, true);
        String token = Host.signedIn("walker@prod.example", "walker");
        Host.account("maker@prod.example", "lightmaker");
        NavigationBaseActivity home = Host.launch(NavigationBaseActivity.class);
        home.transitionToExplore();
        frames(home);
        ((EditText) home.findViewById(R.id.explore_search_header).findViewById(R.id.grid_search_box)).setText("lightmaker");
        Host.settle(30);
        View search = home.getCurrentActiveFragment().getView();
        Finger.click(((ViewGroup) search.findViewById(R.id.header_center_layout)).getChildAt(0)); // the people tab
        frames(home);
        View follow = search.findViewById(R.id.follow);
        Finger.click(Finger.tappable(follow));
        Host.settle(20);
        assertTrue(Host.call("GET", "/2.0/follows/" + Host.lastSiteId, token, null).contains("\"is_following\":true"));
        assertFalse(follow.isShown()); // a followed person's row offers no follow
    }
}
