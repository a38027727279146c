package co.galledor.vsn.api;

import android.content.Context;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.UserGridApiResponse;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The API endpoints associated with the "user grid" feature.
 *
 * <p/>
 * To instantiate, provide a {@link RestAdapterCache}
 */
public class UserGridApi extends VsnApi<UserGridApi.UserGridEndpoint>
{
    /**
     * The Retrofit endpoint interface for the user grid calls. The subscription is handled by
     * the {@link VsnApi} class.
     */
    protected interface UserGridEndpoint
    {
        /**
         * Cache-Control is set per request so that each call can choose between a fresh fetch and
         * cache-only.
         */
        @GET("/2.0/medias")
        Observable<UserGridApiResponse> fetchGridMedias(@Header("Cache-Control") String cacheControl, @Header("Authorization") String authHeader, @Query("site_id") String siteId, @Query("page") String page);
    }

    /**
     * The constructor. This needs to be constructed with a {@link RestAdapterCache}.
     *
     * @param restAdapterCache the source of the RestAdapter.
     */
    public UserGridApi(RestAdapterCache restAdapterCache)
    {
        super(restAdapterCache);
    }

    /**
     * Calls: GET /2.0/medias
     * <p/>
     * Fetch a paged list of {@link UserGridApiResponse}.
     *
     * @param context          the Context.
     * @param authToken        the auth token
     * @param siteId           the siteId for the user
     * @param page             the page of medias to return
     * @param successCallback  called on success.
     * @param errorCallback    called on error.
     */
    public void fetchGridMedias(Context context, String authToken, String siteId, int page, VsnSuccess<UserGridApiResponse> successCallback, VsnError errorCallback)
    {
        // When no network is reported, only a cached response is accepted. max-stale 2419200 s is
        // 28 × 86400 s.
        boolean cachedResponseOnly = !VsnUtil.isNetworkAvailable(context);
        // Without a network, fall back to cached responses up to four weeks old
        String cacheControl = cachedResponseOnly ? "public, only-if-cached, max-stale=2419200" : "public, max-age=60";
        String authHeader = VsnUtil.getAuthHeader(authToken);
        // The page number is sent as a decimal query string, for example 3 becomes "3".
        String sitePageMedias = String.valueOf(page);

        // The request runs on the io scheduler and both callbacks run on the main thread, so
        // callbacks may touch views.
        subscribe(getEndpoint().fetchGridMedias(cacheControl, authHeader, siteId, sitePageMedias)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successCallback, errorCallback));
    }

    @Override
    protected Class<UserGridEndpoint> getType()
    {
        return UserGridEndpoint.class;
    }

    @Override
    protected Subdomain getSubdomain()
    {
        // User grid requests go to the API subdomain.
        return Subdomain.API;
    }
}
