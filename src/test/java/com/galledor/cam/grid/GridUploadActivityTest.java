/*
 * Drives the grid upload screen end to end against the server that GridTest's call reaches. A test
 * signs in, starts the activity with a picked library photo and an analytics screen extra, and
 * fills the caption. It then posts and checks either the server's media list or the error dialog.
 * The navigation variant turns a flag on the shared application's decider and restores it in
 * finally.
 */
package com.galledor.cam.grid;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.events.PersonalGridImageUploadedEvent;
import com.galledor.cam.library.CamLibrary;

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
        // lastSiteId is read after signedIn, so the query covers the signed-in user's own site.
        // Finding the caption text there proves the upload landed.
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
            // The navigation build is driven by a tap on the button's wrapper view, not by a click
            // on save_button as in the first test.
            tap(a.findViewById(R.id.save_button_wrapper));
            settle(30);
            assertTrue(call("GET", "/2.0/medias?site_id=" + lastSiteId + "&page=1", token, null).contains("harbour at dusk"));
        } finally {
            // Reset in finally because the flag lives on the shared application object. Otherwise
            // a failed assertion would leave later tests running in the navigation build.
            VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, false);
        }
    }

    /** The photo's file is gone when the export runs after the post tap: the upload error is shown. */
    @Test
    public void showsErrorWhenExportFails() throws Exception {
        signedIn("ines@mail.example", "quayside-7", "inesgrid");
        String photo = importPhoto();
        GridUploadActivity a = start(GridUploadActivity.class, new Intent(app, GridUploadActivity.class)
                .putExtra("picked_image", photo)
                .putExtra(GridUploadActivity.ANALYTICS_SCREEN_KEY, PersonalGridImageUploadedEvent.Screen.LIBRARY));
        ((EditText) a.findViewById(R.id.grid_upload_description)).setText("harbour at noon");
        assertTrue(Finger.click(a.findViewById(R.id.save_button)));
        // The order matters: the post is clicked before surfaceMade, and the file is deleted in
        // between. So when the export runs, the photo no longer has a file to read.
        assertTrue(CamLibrary.getFileByID(photo, a).delete());
        surfaceMade(a);
        settle(30);
        TextView message = (TextView) a.findViewById(R.id.dialog_text);
        assertNotNull(message);
        // The dialog must show the grid upload error string exactly, not merely exist.
        assertEquals(a.getString(R.string.grid_upload_image_error), message.getText().toString());
    }
}
