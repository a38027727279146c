/*
 * Robolectric tests of the image info screen, run on PhoneTest's fresh-install host with the API
 * server started. One test builds a published image's model from the server's own media JSON,
 * starts the screen with it and follows the collections tap into the collectors list. The others
 * make library photos through the library's code, change their EXIF tags on disk and check what
 * the date and flash rows show. Each screen is started through start(), which settles the main
 * looper, and the flash loop closes its screen before its next pass.
 */
package com.galledor.cam.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.util.*;
import com.galledor.cam.Finger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import co.galledor.vsn.response.MediaApiObject;
import com.galledor.cam.R;
import com.galledor.cam.detail.collections.CollectorsListActivity;
import com.galledor.cam.detail.grid.GridImageModel;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.utility.ImageModel;
import android.os.Parcel;
import com.google.gson.Gson;
import org.json.JSONObject;

/** The image info screen (gallery.InfoActivity). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class InfoActivityTest extends PhoneTest {

    /** The owner of a published image collected by someone sees the collections count; a tap opens the collectors. */
    @Test
    public void ownImageShowsCollectionsCountAndOpensCollectors() throws Exception {
        // The collector's account is made first and its site id read at once, because account()
        // overwrites Phone.siteId with every site it makes.
        String collector = Phone.account("collector@example.com", "collector");
        String collectorSite = Phone.siteId;
        String token = Phone.signedIn("owner@example.com", "owner");
        String media = Phone.publish(token, "mine");
        // signedIn made the owner's site and replaced siteId; collect() sends whatever siteId
        // holds, so the collector's value is put back first.
        Phone.siteId = collectorSite;
        Phone.collect(collector, "collection" + collectorSite, media);
        // Only the inner "media" object is parsed into MediaApiObject, the shape GridImageModel is
        // built from.
        String json = new JSONObject(Phone.call("GET", "/2.0/medias/" + media, token, null)).getJSONObject("media").toString();
        GridImageModel model = new GridImageModel(new Gson().fromJson(json, MediaApiObject.class));

        InfoActivity info = start(InfoActivity.class, new Intent(app, InfoActivity.class).putExtra("IMAGE_MODEL_BUNDLE_KEY", model));

        View collections = info.findViewById(R.id.curated_info);
        assertEquals(View.VISIBLE, collections.getVisibility());
        assertTrue(((TextView) info.findViewById(R.id.collections_text)).length() > 0);
        tap(collections);
        Intent collectors = shadowOf(info).getNextStartedActivity();
        assertEquals(CollectorsListActivity.class.getName(), collectors.getComponent().getClassName());
        assertEquals(media, collectors.getStringExtra("image_id"));
        // The single collect call above gives one collector model in the extras.
        assertEquals(1, collectors.getParcelableArrayListExtra("usermodels").size());
    }

    /** A library photo's info, handed over in a Parcel as between activities: no EXIF date shows "-", the EXIF
     * Flash value shows On when it fired (bit 0) and Off when not; no report line is offered for it. */
    @Test
    public void libraryPhotoShowsNoDateAndFlash() throws Exception {
        // 0x19 is binary 11001, with bit 0 set, so the row must read On; 0x10 is binary 10000,
        // with bit 0 clear, so it must read Off.
        for (int flash : new int[] {0x19, 0x10}) { // auto mode fired / off mode
            String id = Phone.photo(app, 0xff808080);
            android.media.ExifInterface exif = new android.media.ExifInterface(CamLibrary.getImagePath(id, app));
            exif.setAttribute(android.media.ExifInterface.TAG_FLASH, String.valueOf(flash));
            exif.saveAttributes();
            // Writing the model to a Parcel and reading it back from position 0 hands the screen a
            // rebuilt object, as it arrives between activities, not the instance made here.
            Parcel parcel = Parcel.obtain();
            new ImageModel(id, app).writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            InfoActivity info = start(InfoActivity.class, new Intent(app, InfoActivity.class).putExtra(InfoActivity.IMAGE_FROM_LIBRARY_KEY, true)
                    .putExtra("IMAGE_MODEL_BUNDLE_KEY", ImageModel.CREATOR.createFromParcel(parcel)));

            // No EXIF date tag is written for this photo, so the date row falls back to a dash.
            assertEquals("-", ((TextView) info.findViewById(R.id.info_date_time)).getText().toString());
            assertEquals(app.getString(flash == 0x19 ? R.string.info_flash_on : R.string.info_flash_off),
                    ((TextView) Finger.reach(info.findViewById(R.id.info_flash))).getText().toString());
            assertFalse(info.findViewById(R.id.info_report_image_container).isShown());
            // The screen is destroyed before the next pass starts another, since start() keeps
            // only the newest controller.
            close();
        }
    }

    /** A library photo taken at 12:30 (EXIF, 24-hour clock) shows 12:30 PM, not 12:30 AM. */
    @Test
    public void libraryPhotoTakenAtNoonShowsPm() throws Exception {
        String id = Phone.photo(app, 0xff808080);
        android.media.ExifInterface exif = new android.media.ExifInterface(CamLibrary.getImagePath(id, app));
        // EXIF keeps a 24-hour clock; hour 12 is the boundary case when converting to AM/PM.
        exif.setAttribute(android.media.ExifInterface.TAG_DATETIME_ORIGINAL, "2016:03:05 12:30:00");
        exif.saveAttributes();
        InfoActivity info = start(InfoActivity.class, new Intent(app, InfoActivity.class).putExtra(InfoActivity.IMAGE_FROM_LIBRARY_KEY, true)
                .putExtra("IMAGE_MODEL_BUNDLE_KEY", new ImageModel(id, app)));
        String shown = ((TextView) info.findViewById(R.id.info_date_time)).getText().toString();
        // The shown text is the failure message, so a wrong format appears in the report.
        assertTrue(shown, shown.contains("12:30") && shown.endsWith("PM"));
    }
}
