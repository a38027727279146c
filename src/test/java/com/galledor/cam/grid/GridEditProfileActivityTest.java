/*
 * Robolectric tests of the grid profile editing screen on GridTest's host. Before each test a
 * verified account with a grid is signed in and the screen started. The tests type into its fields
 * and press back, which is where the screen saves, then check the server's user and site records
 * and AccountSettings. The image test also runs the picker as its own activity, hands its result
 * back by hand, and fires the surface callback the upload waits for.
 */
package com.galledor.cam.grid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galledor.cam.grid.picker.GridPickerActivity;
import com.galledor.cam.utility.LibraryPhotoViewGroup;

import com.galledor.cam.Finger;
import com.galledor.cam.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GridEditProfileActivityTest extends GridTest {
    private GridEditProfileActivity a;
    private String token;

    @Before
    public void open() throws Exception {
        // The token is kept for the server reads that check what the saves sent.
        token = signedIn("ada@mail.example", "jetty-2020", "adagrid");
        a = start(GridEditProfileActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Edit names and grid fields, then back: both saves reach the server and the account store. */
    @Test
    public void savesProfileOnBack() throws Exception {
        type(R.id.grid_edit_profile_first_name, "Ada");
        type(R.id.grid_edit_profile_last_name, "Quill");
        type(R.id.grid_title, "Ada by the sea");
        // The double space and the newline must come back from the server as single spaces, as the
        // site check below asserts.
        type(R.id.grid_edit_profile_description, "grey  water\nwhite sky");
        type(R.id.grid_edit_profile_link, "ada.example");
        a.onBackPressed();
        // settle(30) gives the saves three seconds to reach the server before it is read.
        settle(30);
        assertTrue(a.isFinishing());
        String user = call("GET", "/2.0/users", token, null);
        assertTrue(user, user.contains("\"first_name\":\"Ada\"") && user.contains("\"last_name\":\"Quill\""));
        String site = call("GET", "/2.0/sites/" + AccountSettings.getSiteId(a), token, null);
        assertTrue(site, site.contains("\"name\":\"Ada by the sea\"")
                && site.contains("\"description\":\"grey water white sky\"") && site.contains("ada.example"));
        assertEquals("Ada by the sea", AccountSettings.getGridName(a));
    }

    /** A link without a dot and an e-mail without @: errors show and the stored values are sent. */
    @Test
    public void invalidFieldsKeepStoredValues() throws Exception {
        // No dot in the link and no @ in the e-mail make both fields invalid.
        type(R.id.grid_edit_profile_link, "nolink");
        type(R.id.grid_edit_profile_email, "ada.mail.example");
        a.onBackPressed();
        settle(30);
        assertEquals(View.VISIBLE, a.findViewById(R.id.external_link_error_message).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.grid_email_error_message).getVisibility());
        // The server and the store still hold the sign-up e-mail, so the invalid one was not sent.
        assertTrue(call("GET", "/2.0/users", token, null).contains("\"email\":\"ada@mail.example\""));
        assertEquals("ada@mail.example", AccountSettings.getEmail(a));
    }

    /** Icon, a library photo picked in the picker: it is sent as the grid's profile image. */
    @Test
    public void uploadsProfileImage() throws Exception {
        String photo = importPhoto();
        assertTrue(Finger.click(a.findViewById(R.id.grid_edit_profile_icon)));
        // The icon opens the picker for a result; its intent is kept to build the picker and to
        // address the result later.
        Intent toPicker = shadowOf(a).getNextStartedActivityForResult().intent;
        // Robolectric does not run an activity started for a result, so the picker is built from
        // that intent here.
        ActivityController<GridPickerActivity> picker = Robolectric.buildActivity(GridPickerActivity.class, toPicker).setup();
        settle(10);
        View row = ((ListView) picker.get().findViewById(R.id.grid_picker_list)).getChildAt(0);
        // Taps the first row's first photo; the result check below ties it to the imported id.
        assertTrue(Finger.click(((LibraryPhotoViewGroup) row.findViewById(R.id.image_item_first)).getMainPhoto()));
        settle(5);
        assertTrue(Finger.click(picker.get().findViewById(R.id.grid_picker_accept)));
        settle(5);
        assertTrue(picker.get().isFinishing());
        assertEquals(photo, shadowOf(picker.get()).getResultIntent().getStringExtra("picked_image"));
        // The picker is torn down before its result is delivered, as when the system returns to
        // the calling screen.
        picker.pause().stop().destroy();
        shadowOf(a).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        settle(10);
        // The profile image send waits for the hidden surface; once it is made, settle(30) lets
        // the upload reach the server.
        surfaceMade(a);
        settle(30);
        String site = call("GET", "/2.0/sites/" + AccountSettings.getSiteId(a), token, null);
        // The site must carry a profile image id, and the account store must hold the same one.
        assertFalse(site, field(site, "profile_image_id").isEmpty());
        assertEquals(field(site, "profile_image_id"), AccountSettings.getProfileImageId(a));
    }
}
