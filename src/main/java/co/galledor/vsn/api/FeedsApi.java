/*
 * Loads pages of the feed from the API subdomain, either from the network or only from the HTTP
 * cache. Both methods use the FEED_WITH_CONTENT endpoint and differ only in the Cache-Control
 * header taken from Vsn. Each runs on the IO scheduler, delivers on the main thread and registers
 * its subscription for cancellation.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.ResponseType;
import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.Vsn;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.FeedApiResponse;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * High level api for calling FeedsEndpoint API methods.
 */
public class FeedsApi extends VsnApi<FeedsApi.FeedsEndpoint> {
    private static final String TAG = FeedsApi.class.getSimpleName();

    public FeedsApi(RestAdapterCache restAdapterCache) {
        super(restAdapterCache);
    }

    public void getFeed(String accessToken, String cursor, VsnSuccess<FeedApiResponse> vsnSuccess, VsnError vsnError) {
            // With the default Vsn.cacheControlNetwork, the response may be cached for 60 seconds.
            // The header is read at call time, so a change to that field applies to the next
            // request.
            subscribe(this.getEndpoint(ResponseType.FEED_WITH_CONTENT)
                    .getFeed(Vsn.cacheControlNetwork, VsnUtil.getAuthHeader(accessToken), cursor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(vsnSuccess, vsnError));
    }

    public void getFeedFromCache(String accessToken, String cursor, VsnSuccess<FeedApiResponse> vsnSuccess, VsnError vsnError) {
        // With the default Vsn.cacheControlLocal, only-if-cached forbids the network. If the cache
        // entry is missing or more than 28 days stale, the request fails instead of being fetched.
        subscribe(this.getEndpoint(ResponseType.FEED_WITH_CONTENT)
                .getFeed(Vsn.cacheControlLocal, VsnUtil.getAuthHeader(accessToken), cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vsnSuccess, vsnError));
    }

    @Override
    public Class<FeedsEndpoint> getType() {
        return FeedsEndpoint.class;
    }

    @Override
    public Subdomain getSubdomain() {
        return Subdomain.API;
    }

    // ----------- Endpoint -----------------

    public interface FeedsEndpoint {

        /**
         * The cursor picks the page and is passed through as given.
         */
        @GET("/3.0/feeds")
        Observable<FeedApiResponse> getFeed(
                @Header("Cache-Control") String cacheControl,
                @Header("Authorization") String authHeader,
                @Query("cursor") String cursor);
    }

}
