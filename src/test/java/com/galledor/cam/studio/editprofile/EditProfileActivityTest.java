/*
 * Drives the edit-profile screen of a signed-in account against the stub API server, then checks
 * what the server and AccountSettings hold. up() creates the account and signs in before it builds
 * the activity, so the screen opens on that account. down() stops the server and tears the
 * activity down. One test fills the form and submits it. The other picks a library photo through
 * the profile-image menu and stands in for the surface the export waits on.
 */
package com.galledor.cam.studio.editprofile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.EditText;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.fullscreen.Host;
import com.galledor.cam.grid.AccountSettings;

import java.util.ArrayList;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/** The edit-profile screen of a signed-in user (grid.home.EditProfileClickListener opens it). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EditProfileActivityTest {
    private ActivityController<EditProfileActivity> controller;
    private EditProfileActivity screen;
    private String token;

    @Before
    public void up() throws Exception {
        Host.up();
        // The token is kept for reading the user and site back with the same account's rights.
        token = Host.signIn(Host.account("ada@mail.example", "adagrid"));
        controller = Robolectric.buildActivity(EditProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class)).setup();
        screen = controller.get();
        Host.settle(3);
    }

    @After
    public void down() {
        stubserver.ApiServer.stop();
        controller.pause().stop().destroy();
    }

    /**
     * Returns the account's site as raw JSON, with the site id taken from AccountSettings as the
     * screen sees it.
     */
    private String site() throws Exception {
        return Host.call("GET", "/2.0/sites/" + AccountSettings.getSiteId(screen), token, null);
    }

    /** Submit saves the names and e-mail first, then the grid's title (on one line), description and link. */
    @Test
    public void submitSavesUserThenGrid() throws Exception {
        assertEquals("ada@mail.example", ((EditText) screen.findViewById(R.id.edit_profile_email)).getText().toString());
        ((EditText) screen.findViewById(R.id.edit_profile_first_name)).setText("Ada");
        ((EditText) screen.findViewById(R.id.edit_profile_last_name)).setText("Quill");
        ((EditText) screen.findViewById(R.id.edit_profile_title)).setText("Ada by\nthe sea");
        ((EditText) screen.findViewById(R.id.edit_profile_description)).setText("grey water");
        ((EditText) screen.findViewById(R.id.edit_profile_external_link)).setText("ada.example");
        Finger.click(screen.findViewById(R.id.edit_profile_submit_wrapper));
        Host.settle(30);
        String user = Host.call("GET", "/2.0/users", token, null);
        assertTrue(user, user.contains("\"first_name\":\"Ada\"") && user.contains("\"last_name\":\"Quill\""));
        // The line break typed into the title is expected as a single space, both in the site's
        // name and in the stored grid name.
        assertTrue(site(), site().contains("\"name\":\"Ada by the sea\"") && site().contains("grey water") && site().contains("ada.example"));
        assertEquals("Quill", AccountSettings.getLastName(screen));
        assertEquals("Ada by the sea", AccountSettings.getGridName(screen));
    }

    /** "Choose from app": the picked library photo is exported and uploaded as the grid's profile image. */
    @Test
    public void photoPickedInAppBecomesProfileImage() throws Exception {
        String photo = Host.photo(screen, 0xffc08040);
        String before = AccountSettings.getProfileImageId(screen);
        Finger.click(screen.findViewById(R.id.edit_profile_profile_image_container));
        Host.settle(3);
        Finger.click(screen.findViewById(R.id.profile_image_import_menu_choose_from_vsco));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.galledor.cam.grid.choose_profile_image", picker.getAction());
        // The picker activity never runs: its result is handed straight back, carrying the id of
        // the library photo made above.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("picked_image", photo));
        Host.settle(5);
        // The export waits for its SurfaceView's surface, which the window system creates on a phone.
        SurfaceView surface = (SurfaceView) ((ViewGroup) screen.findViewById(android.R.id.content).getRootView()).getChildAt(0);
        // Each registered callback is told the surface exists, as a phone's window system would
        // do. The loop runs over a copy, not over the holder's own list.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(surface.getHolder());
        }
        Host.settle(40);
        String after = AccountSettings.getProfileImageId(screen);
        // The new id must be present and differ from the one read before the pick, so a profile
        // image that stays unchanged fails.
        assertTrue(after != null && !after.isEmpty() && !after.equals(before));
        assertTrue(site(), site().contains(after));
    }
}
