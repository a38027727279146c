/*
 * Fetches an explore feed for one feed type and reports to a single callback through a
 * process-wide singleton. getExploreFeed stores the auth token and feed type in fields because
 * FeedErrorHandler reads them back to retry from the cache. The success and error listeners are
 * built once per instance and each holds the instance. destroyInstance unsubscribes the shared API
 * and clears the singleton, so the next getInstance call binds a new callback.
 */
package com.galledor.cam.explore.data;

import android.content.Context;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.api.FeedsApi;
import co.galledor.vsn.response.FeedApiResponse;

import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

public class ExploreFeedRepository
{
    static final String TAG = ExploreFeedRepository.class.getSimpleName();
    ExploreFeedCallback callback;
    String feedType;
    /**
     * Static, so one API object serves every instance and outlives destroyInstance.
     */
    static FeedsApi feedsApi = new FeedsApi(new RestAdapterCache());
    String authToken;

    VsnSuccess<FeedApiResponse> successListener = new FeedResponseHandler(this);
    VsnError errorListener = new FeedErrorHandler(this);

    private ExploreFeedRepository(ExploreFeedCallback callback)
    {
        this.callback = callback;
    }

    public void getExploreFeed(Context context, String feedType)
    {
        authToken = VscoSecure.getAuthToken(context);
        this.feedType = feedType;
        // Online requests go to the network and offline ones read the cache, with the same
        // listeners either way.
        if (Utility.isNetworkAvailable(context)) {
            feedsApi.getFeed(authToken, feedType, successListener, errorListener);
        }
        else {
            feedsApi.getFeedFromCache(authToken, feedType, successListener, errorListener);
        }
    }

    private static ExploreFeedRepository instance = null;
    /**
     * Only the first call's callback is kept; later calls return the same instance and ignore
     * their argument until destroyInstance runs.
     */
    public static ExploreFeedRepository getInstance(ExploreFeedCallback callback)
    {
        if (instance == null) {
            instance = new ExploreFeedRepository(callback);
        }
        return instance;
    }

    public static void destroyInstance()
    {
        feedsApi.unsubscribe();
        instance = null;
    }
}
