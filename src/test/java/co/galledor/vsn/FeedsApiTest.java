/*
 * Fetches the explore feed twice through FeedsApi, first online and then from the cache, and
 * checks that each item's content object matches its feed type. The cached read relies on the
 * online read having run first, because it is expected to return the same number of items.
 */
package co.galledor.vsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.galledor.vsn.api.FeedsApi;
import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.ContentImageApiObject;
import co.galledor.vsn.response.FeedApiResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/**
 * The explore feed: each item's content is read as the class its type names, and a page fetched
 * online is answered again from the HTTP cache when the app asks for the cached feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedsApiTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        VscoClient.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void feedItemsArriveTypedAndCached() throws Exception {
        FeedsApi api = new FeedsApi(new RestAdapterCache());
        AtomicReference<Object> online = new AtomicReference<>();
        api.getFeed(null, null, Replies.<FeedApiResponse>success(online), Replies.error(online));
        FeedApiResponse feed = (FeedApiResponse) Replies.await(online);

        // Without at least one item, the loop below would check nothing and pass.
        assertTrue(feed.getFeedItems().size() > 0);
        for (FeedApiResponse.FeedApiObject item : feed.getFeedItems()) {
            // Feed types other than ARTICLE and IMAGE map to Object, so any non-null content
            // passes for them. Null content fails for every type, because isInstance(null) is
            // false.
            Class<?> expected = item.getFeedType() == FeedApiResponse.FeedType.ARTICLE ? ContentArticleApiObject.class
                    : item.getFeedType() == FeedApiResponse.FeedType.IMAGE ? ContentImageApiObject.class : Object.class;
            // The item's string form is the failure message, so the report names the item that
            // failed.
            assertTrue(item + "", expected.isInstance(item.getContent()));
        }

        AtomicReference<Object> cached = new AtomicReference<>();
        api.getFeedFromCache(null, null, Replies.<FeedApiResponse>success(cached), Replies.error(cached));
        // Only the item count is compared between the online and cached replies, not the items
        // themselves.
        assertEquals(feed.getFeedItems().size(), ((FeedApiResponse) Replies.await(cached)).getFeedItems().size());
    }
}
