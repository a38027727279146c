/*
 * Changes the signed-in user's password through the screen and its confirmation dialog. It then
 * proves which password the server accepts by logging in directly.
 */
package com.galledor.cam.grid.changepassword;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.grid.GridTest;

import org.junit.Test;

public class GridChangePasswordActivityTest extends GridTest {
    /**
     * Password-grant login path; a successful call here proves the given password is the current
     * one.
     */
    private static final String LOGIN = "/2.0/oauth/passwordgrant";

    private GridChangePasswordActivity submit(String current, String next) throws Exception {
        signedIn("oskar@mail.example", "lantern-55", "oskarframes");
        GridChangePasswordActivity a = start(GridChangePasswordActivity.class);
        ((EditText) a.findViewById(R.id.grid_change_password_current_password)).setText(current);
        ((EditText) a.findViewById(R.id.grid_change_password_new_password)).setText(next);
        assertTrue(Finger.click(a.findViewById(R.id.grid_change_password_button)));
        settle(2);
        // The change goes through only after the confirmation dialog is accepted, so a missing
        // dialog fails the test here.
        assertTrue("no confirmation asked", Finger.click(a.findViewById(R.id.dialog_accept)));
        settle(20);
        return a;
    }

    /** Confirmed change: the server takes the new password and the screen closes. */
    @Test
    public void changesPassword() throws Exception {
        assertTrue(submit("lantern-55", "lighthouse-66").isFinishing());
        // The result is unused because call throws on an error status, as the delete test in this
        // document relies on. So this passes only if the new password logs in. The @ of the email
        // is form-encoded as %40.
        call("POST", LOGIN, null, "username=oskar%40mail.example&password=lighthouse-66&grant_type=password");
    }

    /** A wrong current password: the server's error shows, the screen stays, the password is unchanged. */
    @Test
    public void wrongCurrentPassword() throws Exception {
        GridChangePasswordActivity a = submit("lantern-54", "lighthouse-66");
        assertFalse(a.isFinishing());
        assertEquals("invalid password", ((TextView) a.findViewById(R.id.dialog_text)).getText().toString());
        // The old password still logs in, so the failed change left it untouched.
        call("POST", LOGIN, null, "username=oskar%40mail.example&password=lantern-55&grant_type=password");
    }
}
