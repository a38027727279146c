package com.galledor.cam.grid;

import static org.junit.Assert.*;

import org.junit.Test;

import stubserver.ApiServer;

/** The account refresh's failure rules: when it signs the user out and when it keeps the sign-in. */
public class GridProfileServiceTest extends GridTest {

    /** The token was revoked elsewhere: the refresh clears the sign-in and every stored field. */
    @Test
    public void revokedTokenSignsOut() throws Exception {
        call("POST", "/2.0/oauth/logout", signedIn("ines@mail.example", "quayside-7", "inesgrid"), "");
        GridProfileService.startGridUpdateService(app);
        assertEquals(1, runProfileService());
        assertEquals(GridManager.GridStatus.NO_USER, GridManager.getGridStatus(app));
        assertNull(AccountSettings.getEmail(app));
    }

    /** No connection: a user whose e-mail is stored stays signed in with the stored grid. */
    @Test
    public void offlineKeepsSignIn() throws Exception {
        signedIn("ines@mail.example", "quayside-7", "inesgrid");
        ApiServer.stop();
        GridProfileService.startGridUpdateService(app);
        assertEquals(1, runProfileService());
        assertEquals(GridManager.GridStatus.LOGGED_IN, GridManager.getGridStatus(app));
        assertEquals("inesgrid", AccountSettings.getSubdomain(app));
    }
}
