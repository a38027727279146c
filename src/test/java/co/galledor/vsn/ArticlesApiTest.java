/*
 * Checks the article endpoints end to end. ArticlesApi first lists the articles of site 113950,
 * and the test takes the first article's id from that reply to fetch the single article, so the
 * second call depends on the first. Each call reports into its own AtomicReference through
 * Replies, and Replies.await runs the main looper until a reply is stored there.
 */
package co.galledor.vsn;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import co.galledor.vsn.api.ArticlesApi;
import co.galledor.vsn.response.ArticleImageApiObject;
import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.ContentArticleApiResponse;
import co.galledor.vsn.response.ContentArticleListResponse;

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
 * Journals: one ArticlesApi lists a site's articles, then opens one; the body items come with their
 * content typed by kind (text, images), since each response type has its own endpoint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArticlesApiTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        VscoClient.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void articleBodyArrivesWithItsContent() throws Exception {
        ArticlesApi api = new ArticlesApi(new RestAdapterCache());
        AtomicReference<Object> list = new AtomicReference<>();
        // Both callbacks write the same reference, so await returns whichever arrives first. An
        // error object of another type makes the cast below throw an exception instead of failing
        // an assertion.
        api.getArticles(null, 113950, 0, 1, Replies.<ContentArticleListResponse>success(list), Replies.error(list));
        String id = ((ContentArticleListResponse) Replies.await(list)).getArticles().get(0).getId();

        AtomicReference<Object> one = new AtomicReference<>();
        api.getArticle(null, id, Replies.<ContentArticleApiResponse>success(one), Replies.error(one));
        // The checks below read the body by position: item 0 must be the headline and item 2 must
        // hold images. Reordering the served article body breaks them.
        List<ContentArticleApiObject.BodyItem> body = ((ContentArticleApiResponse) Replies.await(one)).getArticle().getBody();

        assertEquals(ContentArticleApiObject.BodyType.HEADLINE, body.get(0).getType());
        assertEquals("Harbour mornings", body.get(0).getContent());
        // An image item's content is an ArticleImageApiObject array rather than a string, so this
        // cast depends on the body type that item carries.
        ArticleImageApiObject[] images = (ArticleImageApiObject[]) body.get(2).getContent();
        assertEquals(48, images[0].getWidth());
        assertEquals("i.prod.example/img/seedmedia1", images[0].getResponsiveUrl());
    }
}
