package com.galledor.cam.grid.signin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.detail.collections.CollectorsListActivity;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.GridManager.GridStatus;
import com.galledor.cam.grid.GridTest;
import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.puns.DeepLinkingUtility;

import org.junit.Test;

public class SignInActivityTest extends GridTest {
    private SignInActivity a;

    /**
     * Sets the field's text and settles so listeners reacting to the change run before the next
     * action.
     */
    private void type(int id, String text) throws Exception {
        ((EditText) a.findViewById(id)).setText(text);
        settle(10);
    }

    private void click(int id) throws Exception {
        // Fails with "not offered" when the flow has not shown the button, rather than clicking a
        // hidden view.
        assertEquals("not offered", View.VISIBLE, a.findViewById(id).getVisibility());
        assertTrue(Finger.click(a.findViewById(id)));
        settle(20);
    }

    /**
     * The screen must both be finishing and have started GridHomeActivity; either one alone does
     * not mean it closed to home.
     */
    private void closedToHome() {
        assertTrue(a.isFinishing());
        assertEquals(GridHomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** New e-mail: password, grid name, terms: account and grid made, then the verify page. */
    @Test
    public void signsUpAndMakesGrid() throws Exception {
        a = start(SignInActivity.class);
        type(R.id.sign_in_username, "rowan@mail.example");
        click(R.id.sign_in_submit_button);
        // An unknown address leads to the sign-up page, recognised by the grid-name field becoming
        // visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.create_grid_username).getVisibility());
        type(R.id.sign_in_password, "harbour-lights-9");
        type(R.id.create_grid_username, "rowanshoots");
        click(R.id.sign_in_agree_to_terms_selector);
        click(R.id.sign_in_submit_button);

        // Here it returns 1 after sign-up; in checksActivation it returns 0 before the address is
        // verified.
        assertEquals(1, runProfileService());
        assertEquals(GridStatus.UNVERIFIED, GridManager.getGridStatus(a));
        assertEquals("ROWAN@MAIL.EXAMPLE", AccountSettings.getEmail(a)); // the old form types capitals
        assertEquals("ROWAN@MAIL.EXAMPLE", ((TextView) a.findViewById(R.id.verify_email_email_text)).getText().toString());
    }

    /** Known e-mail: a wrong password is told; the right one signs in and closes to the home screen. */
    @Test
    public void logsInWithPassword() throws Exception {
        account("mara@mail.example", "tidepool-42", "marafilm", true);
        a = start(SignInActivity.class);
        type(R.id.sign_in_username, "mara@mail.example");
        click(R.id.sign_in_submit_button);
        // Differs from the stored password only in its last digit, so this submit must fail.
        type(R.id.sign_in_password, "tidepool-41");
        click(R.id.sign_in_submit_button);
        assertEquals(a.getString(R.string.sign_in_incorrect_password_caps),
                ((TextView) Finger.reach(a.findViewById(R.id.sign_in_password_error_message))).getText().toString());
        // A rejected password must leave the app signed out.
        assertFalse(GridManager.isAuthed(a));

        type(R.id.sign_in_password, "tidepool-42");
        click(R.id.sign_in_submit_button);
        assertEquals(1, runProfileService());
        assertEquals(GridStatus.LOGGED_IN, GridManager.getGridStatus(a));
        closedToHome();
    }

    /** Signed in without a grid: the create-grid page makes one and the screen closes. */
    @Test
    public void createsMissingGrid() throws Exception {
        // A null grid name gives a signed-in account without a grid, so the screen opens on the
        // create-grid page.
        signedIn(account("noor@mail.example", "estuary-12", null, true));
        a = start(SignInActivity.class);
        type(R.id.create_grid_username, "noorgrid");
        click(R.id.create_grid_button);
        assertEquals(1, runProfileService());
        assertEquals(GridStatus.LOGGED_IN, GridManager.getGridStatus(a));
        // Compared in lower case, so only the name and not its letter case is checked.
        assertEquals("noorgrid", AccountSettings.getSubdomain(a).toLowerCase());
        closedToHome();
    }

    /** Unverified: "check" before the mail link is told; after it the screen closes signed in. */
    @Test
    public void checksActivation() throws Exception {
        signedIn(account("luca@mail.example", "breakwater-5", "lucaframes", false));
        a = start(SignInActivity.class);
        click(R.id.verify_email_check_activation_button);
        // Before the address is verified the check fails: runProfileService returns 0 and the
        // failure dialog shows.
        assertEquals(0, runProfileService());
        assertEquals(a.getString(R.string.verify_email_check_activation_fail).toUpperCase(),
                ((TextView) a.findViewById(R.id.dialog_text)).getText().toString().toUpperCase());

        verify("luca@mail.example");
        // The failure dialog is dismissed before the check is tried again.
        click(R.id.dialog_accept);
        click(R.id.verify_email_check_activation_button);
        assertEquals(1, runProfileService());
        assertEquals(GridStatus.LOGGED_IN, GridManager.getGridStatus(a));
        closedToHome();
    }

    /** Already signed in, opened with a deep link: the screen closes at once to the link's target. */
    @Test
    public void signedInClosesToDeepLink() throws Exception {
        // Signed in with a grid, the screen has nothing to ask and closes straight away to the
        // link.
        signedIn("ines@mail.example", "lagoon-3", "inesgrid");
        a = start(SignInActivity.class, new Intent(app, SignInActivity.class)
                .putExtra(DeepLinkingUtility.DEEP_LINK_SIGN_IN_KEY, "vsco://mystuff/grid/abc123/collections"));
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CollectorsListActivity.class.getName(), next.getComponent().getClassName());
        // The id in the link's path, abc123, reaches the collectors list as its IMAGE_ID extra.
        assertEquals("abc123", next.getStringExtra(CollectorsListActivity.IMAGE_ID));
    }
}
