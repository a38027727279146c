/*
 * Opens the grid activity from a profile intent whose push-target extra holds a freshly published
 * media id. It then checks three things: the detail overlay shows that image, a double tap on the
 * overlay's pager puts the image in the second account's bin on the server, and back hides the
 * overlay. The steps run in a fixed order: server and accounts first, then the activity, then
 * settling before the fragment and its controller are read.
 */
package com.galledor.cam.detail.grid;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.galledor.cam.R;
import com.galledor.cam.fullscreen.Host;
import com.galledor.cam.grid.user.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The grid image overlay in Bo's grid, opened on his image by a push notification
 * (UserGridActivity's push target): a double tap saves the image to my saved images; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GridDetailTest {
    private ActivityController<UserGridActivity> controller;

    @After
    public void down() {
        stubserver.ApiServer.stop();
        controller.pause().stop().destroy();
    }

    @Test
    public void doubleTapSavesToSavedImages() throws Exception {
        Host.up();
        String mediaId = Host.publish(Host.account("bo@mail.example", "bogrid"), "tide pools");
        String boSite = Host.siteId;
        String ada = Host.signIn(Host.account("ada@mail.example", "adagrid"));
        controller = Robolectric.buildActivity(UserGridActivity.class, ProfileUtils.getProfileActivityIntentForSiteId(
                RuntimeEnvironment.getApplication(), boSite, false, false).putExtra("push_target_extra_string", mediaId)).setup();
        Host.settle(30);
        GridDetailFragment fragment = (GridDetailFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.grid_detail_fragment);
        GridDetailController detail = fragment.getController();
        assertTrue(detail.getModel().isDetailViewVisible());
        // The first item model must be the pushed image, not simply the grid's first one.
        assertEquals(mediaId, detail.getModel().getItemModels().get(0).getImageId());
        View pager = ((android.view.ViewGroup) fragment.getView().findViewById(R.id.grid_detail_view_pager_container)).getChildAt(0);
        assertTrue(pager instanceof ViewPager);
        Host.touch(pager, Host.DOUBLE_TAP);
        Host.settle(20);
        // The bin is read with the second account's token, so the image must have been saved for
        // the account that is signed in, not for its publisher.
        assertTrue(Host.call("GET", "/2.0/collections/bin/medias?page=1&size=30", ada, null).contains(mediaId));
        // True means the detail controller consumed back itself; the model is checked again after
        // settling, since hiding is not immediate.
        assertTrue(detail.onBackPressed());
        Host.settle(10);
        assertFalse(detail.getModel().isDetailViewVisible());
    }
}
