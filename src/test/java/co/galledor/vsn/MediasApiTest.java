/*
 * Walks the upload path end to end. A JPEG with an EXIF original date is written to the app's
 * cache directory, MediasApi reserves a media id, and the file is uploaded under that id to a grid
 * created for this user. UserGridApi then lists that grid. The order is required: the upload needs
 * the reserved id, and the listing checks id, width and capture date, which exist only after the
 * upload.
 */
package co.galledor.vsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import co.galledor.vsn.api.MediasApi;
import co.galledor.vsn.api.UserGridApi;
import co.galledor.vsn.response.MediaIdApiResponse;
import co.galledor.vsn.response.UploadMediaApiResponse;
import co.galledor.vsn.response.UserGridApiResponse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/**
 * Publishing to the grid: a new media id is asked for, the image is uploaded to it as multipart,
 * and the user's grid then lists it, dated by the photo's own EXIF date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediasApiTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        VscoClient.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void uploadedImageIsOnTheGrid() throws Exception {
        String token = Replies.signUp("uploader@example.com");
        String siteId = Replies.createGrid(token, "uploader");
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "upload.jpg");
        // A blank 30x20 RGB image is enough here; its width of 30 is what the grid listing is
        // checked against below.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", image);
        // ExifInterface edits the file after ImageIO has created it, so the date is in the file
        // before the upload reads it.
        android.media.ExifInterface exif = new android.media.ExifInterface(image.getAbsolutePath());
        // The EXIF date-time string carries no time zone, so the expected milliseconds below
        // depend on which zone the date is read in.
        exif.setAttribute(android.media.ExifInterface.TAG_DATETIME_ORIGINAL, "2015:06:21 08:30:00");
        exif.saveAttributes(); // the camera's date of the photo
        MediasApi api = new MediasApi(new RestAdapterCache());

        AtomicReference<Object> id = new AtomicReference<>();
        api.fetchNewMediaId(token, Replies.<MediaIdApiResponse>success(id), Replies.error(id));
        String mediaId = ((MediaIdApiResponse) Replies.await(id)).getMediaId();
        assertNotNull(mediaId);

        AtomicReference<Object> upload = new AtomicReference<>();
        // The upload gets the id reserved above and the site id of the grid just created, which is
        // what lets the listing below find the media.
        api.uploadImageMedia(token, mediaId, false, 1, siteId, "grid", "harbour", image,
                Replies.<UploadMediaApiResponse>success(upload), Replies.error(upload));
        assertEquals(UploadMediaApiResponse.class, Replies.await(upload).getClass());

        AtomicReference<Object> grid = new AtomicReference<>();
        new UserGridApi(new RestAdapterCache()).fetchGridMedias(RuntimeEnvironment.getApplication(), token, siteId, 1,
                Replies.<UserGridApiResponse>success(grid), Replies.error(grid));
        UserGridApiResponse medias = (UserGridApiResponse) Replies.await(grid);
        // get(0) assumes this upload is the only media on the grid, which holds because the grid
        // was created within this test.
        assertEquals(mediaId, medias.getMedias().get(0)._id);
        assertEquals(30, medias.getMedias().get(0).width);
        assertEquals(1434875400000L, medias.getMedias().get(0).capture_date_ms); // 2015-06-21 08:30 GMT
    }
}
