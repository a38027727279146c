package com.galledor.cam.grid.home;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.grid.GridTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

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
