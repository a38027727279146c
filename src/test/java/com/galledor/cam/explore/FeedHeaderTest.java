package com.galledor.cam.explore;

import static org.junit.Assert.assertTrue;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.follow.GridFollowingFragment;
import com.galledor.cam.navigation.NavigationBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The nav build's feed header, as a signed-in user finds it on the feed tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FeedHeaderTest {
    @Before
    public void up() throws Exception {
        Host.up();
        RuntimeEnvironment.getApplication();
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, true);
    }

    @After
    public void down() {
        Host.down();
    }

    @Test
    public void followingButtonOpensTheFollowingList() throws Exception {
        Host.signedIn("walker@prod.example", "walker");
        NavigationBaseActivity activity = Host.launch(NavigationBaseActivity.class);
        activity.transitionToExplore();
        Host.settle(10);
        Finger.frames(activity.getWindow().getDecorView(), 1);
        Host.settle(1);
        Finger.click(Finger.tappable(activity.getCurrentActiveFragment().getView().findViewById(R.id.header_left_button)));
        Host.settle(20);
        assertTrue(activity.getCurrentActiveFragment() instanceof GridFollowingFragment);
    }
}
