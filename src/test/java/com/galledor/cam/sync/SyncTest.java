package com.galledor.cam.sync;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import com.galledor.cam.R;
import com.galledor.cam.gallery.PhoneTest;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import org.json.JSONArray;
import org.json.JSONObject;

/** Sync (sync.VscoSync and its pusher/puller) against the server stand-in, started from the library as the user does. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SyncTest extends PhoneTest {

    private static JSONArray serverSync(String token) throws Exception {
        return new JSONObject(Phone.call("GET", "/2.0/sync?since=0&size=50", token, null)).getJSONArray("media");
    }

    /** A verified user presses sync on a selected photo: the first press asks to activate sync; once accepted, the next press flags the photo and its file and edits reach the server. */
    @Test
    public void syncButtonActivatesSyncAndUploadsPhoto() throws Exception {
        Phone.onWifi();
        String token = Phone.signedIn("sync-one@example.com", "syncone");
        String photo = Phone.photo(app, 0xff336699);
        ImageGridActivity grid = library();

        tap(grid.gridLayout.findViewWithTag(photo));
        click(grid, R.id.studio_selection_menu_more);
        click(grid, R.id.studio_more_menu_sync);
        View accept = grid.findViewById(R.id.dialog_accept);
        assertNotNull("activate-sync dialog", accept);
        tap(accept);
        assertTrue(SyncState.isSyncEnabled(app));

        click(grid, R.id.studio_selection_menu_more);
        click(grid, R.id.studio_more_menu_sync);
        Phone.settle(60);

        VscoPhoto local = DBManager.getVSCOPhotoFromUUID(app, photo);
        assertTrue(local.isFlagged());
        assertNotNull(local.getSyncMediaId());
        JSONArray media = serverSync(token);
        assertEquals(1, media.length());
        assertEquals(local.getSyncMediaId(), media.getJSONObject(0).getString("_id"));
        assertEquals(1, media.getJSONObject(0).getInt("status"));
    }

    /** Another phone of the same account syncs a photo to the server (no edits: applying one needs the effects
     * database, an asset this host lacks); returns its sync id. */
    private static String syncFromOtherPhone(String token) throws Exception {
        String id = new JSONObject(Phone.call("POST", "/2.0/sync", token, "count=1&device=other"))
                .getJSONArray("media").getString(0);
        Phone.multipart("/2.0/sync/" + id, token, Phone.jpeg(300, 200, 0xff884422), new String[][] {
                {"import_date", "1500000000000"}, {"device", "other"}, {"active", "1"}, {"edit_stack", "[]"}});
        return id;
    }

    /** With sync on, the poll pulls a photo synced from another phone: it becomes a library photo with its file; deleting it here then deletes it on the server too. */
    @Test
    public void pullImportsPhotoFromOtherPhoneAndDeletePushesBack() throws Exception {
        Phone.onWifi();
        String token = Phone.signedIn("sync-two@example.com", "synctwo");
        String syncId = syncFromOtherPhone(token);
        SyncState.turnOnSyncIfFirstVerifiedUserSignedIn(app);
        VscoSync.startSyncPulling(app);
        Phone.settle(60);

        List<VscoPhoto> pulled = DBManager.getVscoPhotoFromSyncMediaId(app, syncId);
        assertEquals(1, pulled.size());
        VscoPhoto photo = pulled.get(0);
        assertTrue(photo.isFlagged());
        assertTrue(photo.getHasImage());
        assertTrue(CamLibrary.getFileByID(photo.getImageUUID(), app).length() > 0);
        assertEquals(1500000000000L, (long) photo.getCreationDate()); // the other phone's import date

        ImageGridActivity grid = library();
        tap(grid.gridLayout.findViewWithTag(photo.getImageUUID()));
        click(grid, R.id.studio_selection_menu_more);
        click(grid, R.id.studio_more_menu_delete);
        Phone.settle(10);
        tap(grid.findViewById(R.id.dialog_accept));
        Phone.settle(30);

        assertEquals(3, serverSync(token).getJSONObject(0).getInt("status"));
    }

    private String dialogAfterSyncPress(String photo) throws Exception {
        ImageGridActivity grid = library();
        tap(grid.gridLayout.findViewWithTag(photo));
        click(grid, R.id.studio_selection_menu_more);
        click(grid, R.id.studio_more_menu_sync);
        String text = ((TextView) grid.findViewById(R.id.dialog_text)).getText().toString();
        tap(grid.findViewById(R.id.dialog_accept));
        Phone.settle(10);
        close();
        return text;
    }

    /** Sync is tied to the first verified account: an unverified one is asked to verify its e-mail; once an account has synced here, another account signed in is refused with the synced one's address. */
    @Test
    public void syncNeedsVerifiedEmailAndStaysWithFirstAccount() throws Exception {
        Phone.onWifi();
        String photo = Phone.photo(app, 0xff336699);
        String unverified = new JSONObject(Phone.call("POST", "/2.0/users", null,
                "email=late%40example.com&password=jetty-2020&source=t")).getString("access_token");
        Phone.signIn(unverified);
        assertEquals(app.getString(R.string.sync_unverified_user), dialogAfterSyncPress(photo));
        assertFalse(SyncState.isAnyUserSynced(app));

        Phone.signedIn("first@example.com", "first");
        assertEquals(app.getString(R.string.sync_activate_sync), dialogAfterSyncPress(photo));
        assertTrue(SyncState.isSyncEnabled(app));

        Phone.signedIn("second@example.com", "second");
        assertEquals(String.format(app.getString(R.string.sync_wrong_user_email), "first@example.com"),
                dialogAfterSyncPress(photo));
        assertFalse(DBManager.getVSCOPhotoFromUUID(app, photo).isFlagged());
    }
}
