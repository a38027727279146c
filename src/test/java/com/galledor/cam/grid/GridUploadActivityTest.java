package com.galledor.cam.grid;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.events.PersonalGridImageUploadedEvent;

import org.junit.Test;

public class GridUploadActivityTest extends GridTest {

    /** A library photo, captioned and published: the server has it on the user's grid. */
    @Test
    public void publishesLibraryPhoto() throws Exception {
        String token = signedIn("ines@mail.example", "quayside-7", "inesgrid");
        GridUploadActivity a = start(GridUploadActivity.class, new Intent(app, GridUploadActivity.class)
                .putExtra("picked_image", importPhoto())
                .putExtra(GridUploadActivity.ANALYTICS_SCREEN_KEY, PersonalGridImageUploadedEvent.Screen.LIBRARY));
        surfaceMade(a);
        settle(30);
        ((EditText) a.findViewById(R.id.grid_upload_description)).setText("harbour at dawn");
        assertTrue(Finger.click(a.findViewById(R.id.save_button)));
        settle(30);
        assertTrue(call("GET", "/2.0/medias?site_id=" + lastSiteId + "&page=1", token, null).contains("harbour at dawn"));
    }

    /** The navigation build's publish: a tap on its post button publishes the photo; the server has it. */
    @Test
    public void navPublishesLibraryPhotoByATapOnPost() throws Exception {
        String token = signedIn("ines@mail.example", "quayside-7", "inesgrid");
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, true);
        try {
            GridUploadActivity a = start(GridUploadActivity.class, new Intent(app, GridUploadActivity.class)
                    .putExtra("picked_image", importPhoto())
                    .putExtra(GridUploadActivity.ANALYTICS_SCREEN_KEY, PersonalGridImageUploadedEvent.Screen.LIBRARY));
            surfaceMade(a);
            settle(30);
            ((EditText) a.findViewById(R.id.grid_upload_description)).setText("harbour at dusk");
            tap(a.findViewById(R.id.save_button_wrapper));
            settle(30);
            assertTrue(call("GET", "/2.0/medias?site_id=" + lastSiteId + "&page=1", token, null).contains("harbour at dusk"));
        } finally {
            VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, false);
        }
    }
}
