package com.galledor.cam.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.navigation.tutorial.NavigationTutorialActivity;
import com.galledor.cam.settings.debug.SettingsDebugActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The nav build's home, switched on from the debug screen's flag list as a developer does. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NavigationTest {
    @Before
    public void up() throws Exception {
        Phone.up();
    }

    @After
    public void down() {
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, false);
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.ALWAYS_OPEN_JOYSTICK_TUTORIAL, false);
    }

    @Test
    public void debugFlagsOpenTheNavHomeOnStudioWithItsTutorial() throws Exception {
        SettingsDebugActivity debug = Robolectric.buildActivity(SettingsDebugActivity.class).setup().get();
        LinearLayout flags = (LinearLayout) debug.findViewById(R.id.debug_feature_flags_layout);
        boolean nav = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION);
        flags.getChildAt(DeciderFlag.NAVIGATION.ordinal()).performClick();
        assertEquals(!nav, VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION));
        if (nav) {
            flags.getChildAt(DeciderFlag.NAVIGATION.ordinal()).performClick();
        }
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.ALWAYS_OPEN_JOYSTICK_TUTORIAL)) {
            flags.getChildAt(DeciderFlag.ALWAYS_OPEN_JOYSTICK_TUTORIAL.ordinal()).performClick();
        }

        NavigationBaseActivity home = Robolectric.buildActivity(NavigationBaseActivity.class).setup().get();
        Phone.settle(10);
        assertEquals(1, home.getCurrentSection());
        Intent tutorial = shadowOf(home).getNextStartedActivity();
        assertEquals(NavigationTutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // The tutorial's guide dots restart their animation on each end, which Robolectric's
        // zero-length animations turn into an endless main-looper loop: not started here.
    }
}
