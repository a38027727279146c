/*
 * Runs a follow, a follow check and an unfollow against site 113950 for one newly signed-up user,
 * in that order. Each step's expectation rests on the one before: the check can only report true
 * after the follow, and the unfollow is expected to turn the state back to false.
 */
package co.galledor.vsn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.galledor.vsn.api.FollowsApi;
import co.galledor.vsn.response.CheckFollowResponse;
import co.galledor.vsn.response.FollowResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/**
 * The follow graph: a signed-in user follows a site, the follow is found when asked, and unfollowing
 * ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowsApiTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        VscoClient.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void followAndUnfollow() throws Exception {
        String token = Replies.signUp("follower@example.com");
        FollowsApi api = new FollowsApi(new RestAdapterCache());

        AtomicReference<Object> follow = new AtomicReference<>();
        // The same token and site id go to all three calls, so they act on one follow relation.
        api.follow(token, "113950", Replies.<FollowResponse>success(follow), Replies.error(follow));
        assertTrue(((FollowResponse) Replies.await(follow)).isFollowing());

        AtomicReference<Object> check = new AtomicReference<>();
        // Unlike follow and unfollow, isFollowing also takes the application context.
        api.isFollowing(token, "113950", Replies.<CheckFollowResponse>success(check), Replies.error(check),
                RuntimeEnvironment.getApplication());
        assertTrue(((CheckFollowResponse) Replies.await(check)).getIsFollowing());

        AtomicReference<Object> unfollow = new AtomicReference<>();
        api.unfollow(token, "113950", Replies.<FollowResponse>success(unfollow), Replies.error(unfollow));
        // The unfollow reply reports the follow state after the change, so false here means the
        // follow was removed.
        assertFalse(((FollowResponse) Replies.await(unfollow)).isFollowing());
    }
}
