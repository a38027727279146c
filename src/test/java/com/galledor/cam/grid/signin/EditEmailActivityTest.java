/*
 * Walks an unverified, signed-in account from the sign-in screen's verify page into the edit-email
 * screen. It then checks the changed address in three places: the server's user record, the app's
 * stored settings and the confirmation dialog.
 */
package com.galledor.cam.grid.signin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridTest;

import org.junit.Test;

public class EditEmailActivityTest extends GridTest {

    /** Unverified, "edit e-mail" on the verify page: the new address is saved and a new mail sent. */
    @Test
    public void changesUnverifiedEmail() throws Exception {
        String token = signedIn(account("luca@mail.example", "breakwater-5", "lucaframes", false));
        SignInActivity verify = start(SignInActivity.class);
        assertTrue(Finger.click(verify.findViewById(R.id.verify_email_edit_email_button)));
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(EditEmailActivity.class.getName(), next.getComponent().getClassName());
        // Takes the sign-in screen through pause, stop and destroy, as leaving it would, before
        // the captured intent starts the edit-email screen.
        controller.pause().stop().destroy();

        EditEmailActivity a = start(EditEmailActivity.class, next);
        ((EditText) a.findViewById(R.id.edit_email_address)).setText("luca@post.example");
        // Lets the new text settle before the submit button is tapped.
        settle(3);
        assertTrue(Finger.click(a.findViewById(R.id.edit_email_submit_button)));
        settle(30);
        // Reads the account back from the server with the token, so the check covers the saved
        // address and not only the screen's state.
        assertTrue(call("GET", "/2.0/users", token, null).contains("\"email\":\"luca@post.example\""));
        assertEquals("luca@post.example", AccountSettings.getEmail(a));
        assertEquals(a.getString(R.string.verify_email_activation_email_sent).toUpperCase(),
                ((TextView) a.findViewById(R.id.dialog_text)).getText().toString().toUpperCase());
    }
}
