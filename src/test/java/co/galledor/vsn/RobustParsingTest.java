/*
 * Checks lenient JSON reading without any server. A Gson built with RobustTypeAdapterFactory
 * parses replies that contain mistyped fields. Combined with ApiResponseTypeAdapter, it also reads
 * a top-level array where an object is expected, and the cam network module's own
 * ApiResponseTypeAdapter gets the same array input.
 */
package co.galledor.vsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import co.galledor.vsn.response.ApiResponse;
import co.galledor.vsn.response.ApiResponseTypeAdapter;
import co.galledor.vsn.response.RobustTypeAdapterFactory;
import co.galledor.vsn.response.SuggestedUsersApiResponse;
import co.galledor.vsn.response.sites_api.SiteApiResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Replies are read leniently: a value of the wrong type is read as empty and the rest of the reply
 * still arrives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RobustParsingTest {
    /**
     * Only the factory is registered on this instance, so the first test runs without
     * ApiResponseTypeAdapter.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new RobustTypeAdapterFactory()).create();

    @Test
    public void badValueDoesNotLoseTheReply() {
        // The numeric id comes back as the string "113950". The string "curated" in the int type
        // field reads as 0 without stopping the parse, and name is still read.
        SiteApiResponse site = gson.fromJson(
                "{\"site\":{\"id\":113950,\"name\":\"Journal\",\"type\":\"curated\",\"has_grid\":true}}",
                SiteApiResponse.class);
        assertEquals("113950", site.getSite().getId());
        assertEquals("Journal", site.getSite().getName());
        assertEquals(0, site.getSite().getType());

        // suggestions is an object where a list is expected. It reads as null, and algorithm,
        // which follows it, is still parsed.
        SuggestedUsersApiResponse users = gson.fromJson(
                "{\"suggestions\":{},\"algorithm\":\"recent\"}", SuggestedUsersApiResponse.class);
        assertNull(users.getSuggestedUsers());
        assertEquals("recent", users.getAlgorithm());
    }

    /** A reply that is a list with items, where an ApiResponse is expected, reads as an empty response. */
    @Test
    public void arrayReplyReadsAsEmptyResponse() throws Exception {
        // Only non-null is asserted in this test, so it does not check which fields, if any, the
        // array fills in.
        Gson replies = new GsonBuilder().registerTypeAdapterFactory(new RobustTypeAdapterFactory())
                .registerTypeAdapter(ApiResponse.class, new ApiResponseTypeAdapter()).create();
        assertNotNull(replies.fromJson("[{\"id\":\"a\"},2]", ApiResponse.class));
        // The same input goes straight to the cam module's adapter through fromJson(String), with
        // no Gson instance involved.
        assertNotNull(new com.galledor.cam.network.ApiResponseTypeAdapter().fromJson("[{\"id\":\"a\"},2]"));
    }
}
