/*
 * Signs up a new user, reads the recommendations, ignores the first recommended site, then reads
 * the recommendations again and checks that the site is gone. The recommendedSites helper both
 * collects the site ids and asserts that each suggestion has images and that the algorithm is
 * echoed back, so those checks run on both reads. The ignore call uses its own success callback
 * that stores Boolean.TRUE, so await sees a non-null value whatever the parsed response holds.
 */
package co.galledor.vsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import co.galledor.vsn.api.SuggestedUsersApi;
import co.galledor.vsn.response.ApiResponse;
import co.galledor.vsn.response.SuggestedUserApiObject;
import co.galledor.vsn.response.SuggestedUsersApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/**
 * Suggested users: the recommendations come with their images, and an ignored user is not
 * recommended again (the ignore call's empty [] reply is still a success).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuggestedUsersApiTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        VscoClient.init(RuntimeEnvironment.getApplication());
    }

    private static List<String> recommendedSites(SuggestedUsersApi api, String token) throws Exception {
        AtomicReference<Object> reply = new AtomicReference<>();
        // The "recent" passed here is what the assertion below expects back as the algorithm.
        api.getRecommendations(token, "0", "", "recent", Replies.<SuggestedUsersApiResponse>success(reply),
                Replies.error(reply));
        SuggestedUsersApiResponse response = (SuggestedUsersApiResponse) Replies.await(reply);
        assertEquals("recent", response.getAlgorithm());
        List<String> sites = new ArrayList<>();
        // If getSuggestedUsers returned null, as it does for a mistyped suggestions field, this
        // loop would throw a NullPointerException.
        for (SuggestedUserApiObject user : response.getSuggestedUsers()) {
            assertFalse(user.getImages().isEmpty());
            sites.add(user.getSiteId());
        }
        return sites;
    }

    @Test
    public void ignoredUserIsNotRecommendedAgain() throws Exception {
        String token = Replies.signUp("newcomer@example.com");
        SuggestedUsersApi api = new SuggestedUsersApi(new RestAdapterCache());
        List<String> before = recommendedSites(api, token);
        // An empty first list would leave nothing to ignore and let the final check pass
        // trivially.
        assertFalse(before.isEmpty());
        String ignored = before.get(0);

        final AtomicReference<Object> done = new AtomicReference<>();
        api.ignoreRecommendation(token, ignored, new VsnSuccess<ApiResponse>() {
            @Override
            public void call(ApiResponse response) {
                // An HTTP error routed to Replies.error would store an ApiResponse in done
                // instead, and the equality check below would then fail.
                done.set(Boolean.TRUE);
            }
        }, Replies.error(done));
        assertEquals(Boolean.TRUE, Replies.await(done));

        // The second read uses the same token, so it asks for the same user's recommendations
        // after the ignore.
        assertFalse(recommendedSites(api, token).contains(ignored));
    }
}
