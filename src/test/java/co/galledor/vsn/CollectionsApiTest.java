/*
 * Exercises the saved-images bin through CollectionsApi with a freshly signed-up user and a new
 * grid: a media is saved, the bin is read back, the media is deleted, and the bin is read again.
 * Sign-up and grid creation must come first, because every bin call takes the token and site id
 * they return.
 */
package co.galledor.vsn;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import co.galledor.vsn.api.CollectionsApi;
import co.galledor.vsn.response.ApiResponse;
import co.galledor.vsn.response.CollectionsMediaListApiResponse;
import co.galledor.vsn.response.PublishToCollectionApiResponse;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/**
 * The bin (saved images): an image is saved, listed, then removed; the removal's empty [] reply is
 * read as an empty ApiResponse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionsApiTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        VscoClient.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Wraps the bin list call so that the reads before and after the removal send identical
     * arguments. It blocks on the main looper until a reply arrives, and an error object makes the
     * cast throw.
     */
    private static CollectionsMediaListApiResponse bin(CollectionsApi api, String token) throws Exception {
        AtomicReference<Object> list = new AtomicReference<>();
        api.getCollectionsBinList(token, 1, 30, Replies.<CollectionsMediaListApiResponse>success(list), Replies.error(list));
        return (CollectionsMediaListApiResponse) Replies.await(list);
    }

    @Test
    public void saveListAndRemoveFromBin() throws Exception {
        String token = Replies.signUp("collector@example.com");
        String siteId = Replies.createGrid(token, "collector");
        CollectionsApi api = new CollectionsApi(new RestAdapterCache());

        AtomicReference<Object> added = new AtomicReference<>();
        api.addMediaToBin(token, "seedmedia1", siteId, Replies.<PublishToCollectionApiResponse>success(added),
                Replies.error(added));
        // Checking the exact class, not instanceof, rejects a plain ApiResponse or an error
        // arriving in place of the typed reply.
        assertEquals(PublishToCollectionApiResponse.class, Replies.await(added).getClass());
        assertEquals("seedmedia1", bin(api, token).medias.get(0)._id);

        AtomicReference<Object> removed = new AtomicReference<>();
        api.deleteMediasFromBin(token, Collections.singleton("seedmedia1"), siteId,
                Replies.<ApiResponse>success(removed), Replies.error(removed));
        // This exact-class check alone may not tell an HTTP error from a success, since either can
        // arrive as an ApiResponse.
        assertEquals(ApiResponse.class, Replies.await(removed).getClass());
        // A total of 0 after removing the only saved item shows that the deletion took effect on
        // the server, not just that a reply came back.
        assertEquals(0, bin(api, token).total);
    }
}
