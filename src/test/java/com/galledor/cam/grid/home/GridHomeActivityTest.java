package com.galledor.cam.grid.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.grid.GridEditImageActivity;
import com.galledor.cam.grid.GridTest;
import com.galledor.cam.grid.user.UserGridActivityTest;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GridHomeActivityTest extends GridTest {

    /** Signed in with two published images: the home screen shows the header and one row of two. */
    @Test
    public void showsOwnGrid() throws Exception {
        String token = signedIn("ines@mail.example", "quayside-7", "inesgrid");
        publish(token, "first light");
        publish(token, "low tide");
        GridHomeActivity a = start(GridHomeActivity.class);
        assertEquals("INESGRID", ((TextView) Finger.reach(a.findViewById(R.id.my_grid_name))).getText().toString());
        assertEquals(2, ((ListView) a.findViewById(R.id.my_grid_list)).getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.no_images_refresh).getVisibility());
    }

    /**
     * 47 images, 30 a page: a pull to refresh after page 2 had come, before its end was seen, and scrolling down still loads
     * page 2.
     */
    @Test
    public void afterPullToRefreshAtAPartPage2ScrollingDownLoadsTheNextPage() throws Exception {
        String token = signedIn("ines@mail.example", "quayside-7", "inesgrid");
        for (int i = 0; i < 47; i++) {
            publish(token, "tide " + i);
        }
        ListView list = (ListView) start(GridHomeActivity.class).findViewById(R.id.my_grid_list); // the header and rows of two
        UserGridActivityTest.scrollDown(list, 25, true);
        UserGridActivityTest.pullToRefresh(list);
        assertEquals(16, list.getCount());
        UserGridActivityTest.scrollDown(list, 25, false);
        UserGridActivityTest.pullToRefresh(list);
        assertEquals(16, list.getCount());
        UserGridActivityTest.scrollDown(list, 25, true);
    }

    /** With a profile image and no images: "No images" under the header, not over it; the empty collection tab shows its words. */
    @Test
    public void emptyGridAndCollectionShowTheirWordsUnderTheHeader() throws Exception {
        String token = account("ines@mail.example", "quayside-7", "inesgrid", true);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write("--t4\r\nContent-Disposition: form-data; name=\"profile_image\"; filename=\"a.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n".getBytes("UTF-8"));
        android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, body);
        body.write("\r\n--t4--\r\n".getBytes("UTF-8"));
        send("POST", "/2.0/sites/" + lastSiteId, token, "multipart/form-data; boundary=t4", body.toByteArray());
        signedIn(token);
        GridHomeActivity a = start(GridHomeActivity.class);
        View header = a.findViewById(R.id.my_grid_edit_profile_button);
        int[] headerEnd = new int[2], message = new int[2];
        Finger.reach(header).getLocationInWindow(headerEnd);
        Finger.reach(a.findViewById(R.id.grid_feed_no_images_text)).getLocationInWindow(message);
        assertTrue(message[1] + " over the header ending at " + (headerEnd[1] + header.getHeight()), message[1] >= headerEnd[1] + header.getHeight());
        Finger.click(a.findViewById(R.id.user_collection_tab_icon));
        settle(30);
        Finger.frames(header, 20); // the pager scrolls to the tab in the frames a phone draws
        Finger.reach(((ViewGroup) a.findViewById(R.id.empty_personal_collection_layout)).getChildAt(0));
    }

    /** Tap an own image, delete it from its detail, confirm: gone from the server and from the grid. */
    @Test
    public void deletesOwnImage() throws Exception {
        String id = publish(signedIn("ines@mail.example", "quayside-7", "inesgrid"), "first light");
        GridHomeActivity a = start(GridHomeActivity.class);
        tap(a.findViewById(R.id.image_item_first));
        settle(10);
        assertTrue(Finger.click(a.findViewById(R.id.image_info_delete_button)));
        settle(2);
        assertTrue("no confirmation", Finger.click(a.findViewById(R.id.dialog_accept)));
        settle(30);
        try {
            call("GET", "/2.0/medias/" + id, null, null);
            fail("still on the server");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("404"));
        }
        assertEquals(1, ((ListView) a.findViewById(R.id.my_grid_list)).getAdapter().getCount());
    }

    /** Edit a caption from an own image's detail, save, back, open the image again: its new caption shows. */
    @Test
    public void editedCaptionShowsWhenTheImageIsOpenedAgain() throws Exception {
        publish(signedIn("ines@mail.example", "quayside-7", "inesgrid"), "first light");
        GridHomeActivity a = start(GridHomeActivity.class);
        tap(a.findViewById(R.id.image_item_first));
        settle(10);
        assertTrue(Finger.click(a.findViewById(R.id.image_info_edit_button)));
        Intent toEdit = shadowOf(a).getNextStartedActivity();
        GridEditImageActivity edit = Robolectric.buildActivity(GridEditImageActivity.class, parcelled(toEdit)).setup().get();
        ((EditText) edit.findViewById(R.id.grid_upload_description)).setText("low tide");
        assertTrue(Finger.click(edit.findViewById(R.id.save_button)));
        settle(20);
        shadowOf(a).receiveResult(toEdit, shadowOf(edit).getResultCode(), parcelled(shadowOf(edit).getResultIntent()));
        a.onBackPressed();
        settle(10);
        tap(a.findViewById(R.id.image_item_first));
        settle(10);
        assertEquals("low tide", ((TextView) a.findViewById(R.id.image_info_description)).getText().toString());
    }

    /** An intent as another activity gets it on a phone: through a parcel, its extras copies. */
    private static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        copy.setExtrasClassLoader(GridEditImageActivity.class.getClassLoader());
        p.recycle();
        return copy;
    }

    /** Opened on the collection tab: the image the user collected from another grid is listed. */
    @Test
    public void showsOwnCollection() throws Exception {
        String reeds = publish(account("pia@mail.example", "saltmarsh-3", "piaprints", true), "reeds");
        String token = signedIn("ines@mail.example", "quayside-7", "inesgrid");
        send("POST", "/2.0/collections/collection" + lastSiteId + "/medias", token, "application/json",
                ("{\"media_ids\":[\"" + reeds + "\"]}").getBytes("UTF-8"));
        GridHomeActivity a = start(GridHomeActivity.class, new Intent(app, GridHomeActivity.class)
                .putExtra(GridHomeActivity.OPEN_PERSONAL_COLLECTION_FIRST, true));
        assertEquals(View.GONE, a.findViewById(R.id.empty_personal_collection_layout).getVisibility());
        List<View> rows = new ArrayList<>();
        rows(a.findViewById(R.id.personal_collection_recycler_view), R.id.personal_collection_item_image, rows);
        assertEquals(1, rows.size());
        Finger.reach(rows.get(0));
    }
}
