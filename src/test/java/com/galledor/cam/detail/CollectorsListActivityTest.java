/*
 * Tests the screen that lists who collected one of the signed-in user's images, against a stub API
 * server driven through Host. Setup creates an owner account that publishes an image and a
 * collector account that uploads a profile picture and collects it, then signs in as the owner and
 * opens the screen from a deep link. It keeps the single list row for the tests, which check
 * avatar sizing, the route to the same list through the navigation build's feed and detail view,
 * and removal from the collection. The stub server is stopped and the activity torn down after
 * each test.
 */
package com.galledor.cam.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.detail.collections.CollectorsListActivity;
import com.galledor.cam.detail.collections.CollectorsListFragment;
import com.galledor.cam.fullscreen.Host;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.puns.DeepLinkingUtility;
import com.galledor.cam.utility.VscoImageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayOutputStream;

/** The collectors of my image, opened from the "collected" notification's deep link: Bo put it in his collection. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CollectorsListActivityTest {
    private ActivityController<CollectorsListActivity> controller;
    private String mediaId;
    /**
     * First child of the collectors list, captured once the list has settled with exactly one
     * entry.
     */
    private View row;

    @Before
    public void up() throws Exception {
        Host.up();
        String ada = Host.account("ada@mail.example", "adagrid");
        mediaId = Host.publish(ada, "harbour");
        String bo = Host.account("bo@mail.example", "bogrid");
        // The multipart body is built by hand with boundary "b": a part header naming the field
        // profile_image, the bytes of a 60x60 PNG, then the closing "--b--"; the boundary must
        // match the one in the Content-Type header below.
        ByteArrayOutputStream picture = new ByteArrayOutputStream(); // Bo's profile picture
        picture.write("--b\r\nContent-Disposition: form-data; name=\"profile_image\"; filename=\"bo.png\"\r\n\r\n".getBytes("UTF-8"));
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        picture.write("\r\n--b--\r\n".getBytes("UTF-8"));
        com.galledor.cam.grid.GridTest.send("POST", "/2.0/sites/" + Host.siteId, bo, "multipart/form-data; boundary=b", picture.toByteArray());
        // The collection id is formed as "collection" followed by the site id.
        Host.collect(bo, "collection" + Host.siteId, mediaId);
        // Signing in as the owner makes the screen list the collectors of the owner's own image.
        Host.signIn(ada);
        // The link gives only the media id, so the screen must look the image up from that id.
        Intent link = DeepLinkingUtility.getIntentFromDeepLink("vsco://mystuff/grid/" + mediaId + "/collections",
                RuntimeEnvironment.getApplication()); // it carries the image id, no image URL
        assertEquals(CollectorsListActivity.class.getName(), link.getComponent().getClassName());
        controller = Robolectric.buildActivity(CollectorsListActivity.class, link).setup();
        Host.settle(20);
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.personal_collection_recycler_view);
        // Only the one collecting account should appear.
        assertEquals(1, list.getAdapter().getItemCount());
        row = list.getChildAt(0);
        assertEquals("bogrid", ((TextView) row.findViewById(R.id.user_row_collector_name)).getText().toString());
    }

    @After
    public void down() {
        // The stub server is stopped before the activity is torn down.
        stubserver.ApiServer.stop();
        controller.pause().stop().destroy();
    }

    /** A row made anew, as scrolling makes them, shows Bo's picture from memory at the placeholder's size, not as a speck. */
    @Test
    public void avatarShowsAtPlaceholderSize() throws Exception {
        ImageView shown = ((VscoImageView) row.findViewById(R.id.user_row_collector_image)).getImageView();
        // Settles up to 100 times while the row still shows the placeholder BitmapDrawable; the
        // loop ends early once the loaded image replaces it.
        for (int i = 0; i < 100 && shown.getDrawable() instanceof BitmapDrawable; i++) { // still the placeholder
            Host.settle(1);
        }
        RecyclerView list = (RecyclerView) row.getParent();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a fresh holder for position 0, then measures it at exactly the list's
        // width with unbounded height, as a layout pass would.
        RecyclerView.ViewHolder fresh = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(fresh, 0);
        fresh.itemView.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        ImageView avatar = ((VscoImageView) fresh.itemView.findViewById(R.id.user_row_collector_image)).getImageView();
        // The fresh row gets the loaded image at once, and its measured width must equal the
        // placeholder circle's intrinsic width.
        assertTrue(avatar.getDrawable() instanceof GlideBitmapDrawable); // loaded
        assertEquals(row.getResources().getDrawable(R.drawable.placeholder_circle).getIntrinsicWidth(), avatar.getMeasuredWidth());
    }

    /** In the nav build my image's detail, opened from the feed, names its collections line; a tap on it lists Bo. */
    @Test
    public void navDetailCollectionsLineOpensCollectors() throws Exception {
        // Forces the navigation flag on; the finally block turns it back off so other tests see
        // the default.
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, true);
        try {
            NavigationBaseActivity nav = Robolectric.buildActivity(NavigationBaseActivity.class).setup().get();
            nav.transitionToExplore();
            Host.settle(20);
            com.galledor.cam.Finger.frames(nav.getWindow().getDecorView(), 1); // a phone's next frame scrolls the pager there
            RecyclerView feed = (RecyclerView) nav.getCurrentActiveFragment().getView().findViewById(R.id.recycler_view);
            // Scrolls half a screen at a time, at most 10 times, until a grid image row appears in
            // the feed.
            for (int i = 0; i < 10 && com.galledor.cam.explore.Host.count(feed, R.id.grid_image_item) == 0; i++) {
                feed.scrollBy(0, feed.getHeight() / 2); // past the articles to my image, the newest
                Host.settle(3);
            }
            com.galledor.cam.explore.Host.tap(com.galledor.cam.explore.Host.row(feed, R.id.grid_image_item));
            Host.settle(20);
            TextView line = (TextView) nav.getCurrentActiveFragment().getView().findViewById(R.id.published_in_collections_text);
            assertEquals("Published in collections", line.getText().toString());
            com.galledor.cam.explore.Host.tap(line);
            Host.settle(20);
            // The tap on the collections line replaces the detail view with the collectors list,
            // which names the collecting account.
            assertTrue(nav.getCurrentActiveFragment() instanceof CollectorsListFragment);
            assertTrue(com.galledor.cam.explore.Host.texts(nav.getCurrentActiveFragment().getView()).contains("bogrid"));
        } finally {
            VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, false);
        }
    }

    /** Remove asks first; on yes the image leaves Bo's collection on the server, and leaving returns BIN_IMAGE_OPTED_OUT with the id. */
    @Test
    public void removeOptsOutAfterConfirmation() throws Exception {
        com.galledor.cam.Finger.click(row.findViewById(R.id.user_row_remove_btn));
        Host.settle(1);
        // Remove first shows a confirmation; only accepting it changes anything on the server.
        com.galledor.cam.Finger.click(controller.get().findViewById(R.id.dialog_accept));
        Host.settle(20);
        // The server's collection count for the image must now be zero.
        assertTrue(Host.call("GET", "/2.0/collections?media_id=" + mediaId + "&explore=1", null, null).contains("\"total\":0"));
        // On a phone back ends in the activity's finish(); Robolectric's back shadow skips that override.
        controller.get().finish();
        // Finishing returns BIN_IMAGE_OPTED_OUT and puts the removed image's id in the result
        // intent.
        assertEquals(CollectorsListActivity.BIN_IMAGE_OPTED_OUT, shadowOf(controller.get()).getResultCode());
        assertEquals(mediaId, shadowOf(controller.get()).getResultIntent().getStringExtra("image_id_key"));
    }
}
