package com.galledor.cam.grid.reportimage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import co.galledor.vsn.response.UserGridApiResponse;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.grid.GridTest;
import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

public class ReportImageActivityTest extends GridTest {
    private ReportImageActivity a;

    /** Signed out, on an image of the brand grid as the feed gives it. */
    @Before
    public void open() throws Exception {
        String json = call("GET", "/2.0/medias?site_id=113950&page=1", null, null);
        UserImageItemModel image = new UserImageItemModel(new Gson().fromJson(json, UserGridApiResponse.class).getMedias().get(0));
        a = start(ReportImageActivity.class, new Intent(app, ReportImageActivity.class).putExtra("IMAGE_MODEL_BUNDLE_KEY", image));
    }

    /** Report: the server takes it and the confirmation shows. */
    @Test
    public void reportsImage() throws Exception {
        assertTrue(Finger.click(a.findViewById(R.id.report_image_button)));
        settle(20);
        assertEquals(a.getString(R.string.report_image_reported_confirmation),
                ((TextView) a.findViewById(R.id.dialog_text)).getText().toString());
    }

    /** Copyright: the browser opens the copyright form for the image's permalink. */
    @Test
    public void copyrightOpensForm() throws Exception {
        assertTrue(Finger.click(a.findViewById(R.id.report_copyright_infringement_button)));
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("contact/copyright?url="));
    }
}
