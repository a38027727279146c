package co.galledor.vsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import co.galledor.vsn.api.SitesApi;
import co.galledor.vsn.response.ApiResponse;
import co.galledor.vsn.response.sites_api.SiteApiObject;
import co.galledor.vsn.response.sites_api.SiteApiResponse;
import co.galledor.vsn.response.sites_api.SitesListApiResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/**
 * The REST client (VsnApi, RestAdapterCache, VscoClient, VsnSuccess/VsnError) against the API server
 * stand-in: a site is read by subdomain, and a missing site comes back as an HTTP error with its
 * status and error type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SitesApiTest {

    /** Started once the test's Android environment is up: its TLS setup must not come first. */
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        VscoClient.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void siteIsReadBySubdomain() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        new SitesApi(new RestAdapterCache()).getUserGridInformationWithSubdomain(null, "journal",
                Replies.<SitesListApiResponse>success(result), Replies.error(result), RuntimeEnvironment.getApplication());

        SiteApiObject site = ((SitesListApiResponse) Replies.await(result)).getFirstSite();
        assertEquals("journal", site.getSubdomain());
        assertEquals("Journal", site.getName());
        assertEquals("113950", site.getId());
    }

    @Test
    public void missingSiteIsAnHttpErrorWithItsStatus() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        new SitesApi(new RestAdapterCache()).getUserGridInformationWithSiteId(null, "987654321",
                Replies.<SiteApiResponse>success(result), Replies.error(result), RuntimeEnvironment.getApplication());

        ApiResponse error = (ApiResponse) Replies.await(result);
        assertEquals(404, error.getHttpStatusCode());
        assertNotNull(error.getErrorType());
    }
}
