/*
 * Runs two searches through one SearchApi without signing in: grids matching "journal" and
 * articles matching "harbour". Each reply is awaited on the main looper before its first result is
 * checked. The expected values are the same site and article that the sites and articles tests
 * read: subdomain journal with id 113950, and the article Harbour mornings.
 */
package co.galledor.vsn;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import co.galledor.vsn.api.SearchApi;
import co.galledor.vsn.response.search_api.SearchArticlesApiResponse;
import co.galledor.vsn.response.search_api.SearchGridApiResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/**
 * Search: grids and journals found by a query term.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchApiTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        VscoClient.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void gridsAndJournalsAreFound() throws Exception {
        SearchApi api = new SearchApi(new RestAdapterCache());

        AtomicReference<Object> grids = new AtomicReference<>();
        api.searchGrids(null, "journal", 0, Replies.<SearchGridApiResponse>success(grids), Replies.error(grids));
        SearchGridApiResponse gridHits = (SearchGridApiResponse) Replies.await(grids);
        assertEquals("journal", gridHits.getResults().get(0).getSiteSubDomain());
        // The grid result's site id is compared as an int, while SiteApiObject.getId in the sites
        // test returns the same id as a string.
        assertEquals(113950, gridHits.getResults().get(0).getSiteId());

        AtomicReference<Object> journals = new AtomicReference<>();
        api.searchJournal(null, "harbour", 0, Replies.<SearchArticlesApiResponse>success(journals), Replies.error(journals));
        SearchArticlesApiResponse articleHits = (SearchArticlesApiResponse) Replies.await(journals);
        // Article results come back as an array read through public fields, while grid results
        // come back as a list read through getters.
        assertEquals("Harbour mornings", articleHits.getResults()[0].title);
        assertEquals("Journal", articleHits.getResults()[0].grid.name);
    }
}
