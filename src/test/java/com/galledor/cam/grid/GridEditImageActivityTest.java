/*
 * Robolectric test of editing an own published grid image's caption, run on GridTest's host. It
 * publishes an image, reads the site's first media page to build the model the screen starts with,
 * then tries an over-long caption that keeps the screen open. After dismissing the dialog it saves
 * a valid caption and checks the server, the finish and the result intent.
 */
package com.galledor.cam.grid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import co.galledor.vsn.response.UserGridApiResponse;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.google.gson.Gson;

import org.junit.Test;

public class GridEditImageActivityTest extends GridTest {

    /** Edit the caption of an own published image: too long is refused; saved, the server and the result have it. */
    @Test
    public void savesCaption() throws Exception {
        String token = signedIn("ines@mail.example", "quayside-7", "inesgrid");
        String id = publish(token, "first light");
        // lastSiteId was set by account() inside signedIn, so this page of that site holds the
        // image just published first.
        String json = call("GET", "/2.0/medias?site_id=" + lastSiteId + "&page=1", null, null);
        UserImageItemModel image = new UserImageItemModel(new Gson().fromJson(json, UserGridApiResponse.class).getMedias().get(0));
        GridEditImageActivity a = start(GridEditImageActivity.class, new Intent(app, GridEditImageActivity.class)
                .putExtra("USER_IMAGE_MODEL_BUNDLE_KEY", image).putExtra("detailImagePosition", 0));
        EditText caption = (EditText) a.findViewById(R.id.grid_upload_description);
        // 151 NUL characters, each replaced by 'x', make a caption long enough to be refused.
        caption.setText(new String(new char[151]).replace('\0', 'x'));
        assertTrue(Finger.click(a.findViewById(R.id.save_button)));
        settle(10);
        assertFalse(a.isFinishing());

        // Dismisses the refusal dialog so the next save click reaches the screen.
        Finger.click(a.findViewById(R.id.dialog_accept));
        caption.setText("first light, #harbour");
        assertTrue(Finger.click(a.findViewById(R.id.save_button)));
        settle(20);
        assertTrue(call("GET", "/2.0/medias/" + id, token, null).contains("first light, #harbour"));
        assertTrue(a.isFinishing());
        assertEquals(2, shadowOf(a).getResultCode());
        UserImageItemModel result = shadowOf(a).getResultIntent().getParcelableExtra("USER_IMAGE_MODEL_BUNDLE_KEY");
        assertEquals("first light, #harbour", result.getDescription());
    }
}
