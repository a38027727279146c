/*
 * Routes feed request failures to the repository's callback. A 503 status triggers one more
 * request, this time from the cache, using the token, feed type and listeners the repository
 * stored, so a failure of that cache read comes back through this same handler. Other HTTP
 * statuses, network errors and unexpected errors each map to their own callback method.
 */
package com.galledor.cam.explore.data;

import android.accounts.NetworkErrorException;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.logging.C;

import java.net.HttpURLConnection;

import retrofit.RetrofitError;

final class FeedErrorHandler extends VsnError
{
    final ExploreFeedRepository repository;

    FeedErrorHandler(ExploreFeedRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public final void prepareToHandleError()
    {
        repository.callback.onError();
    }

    @Override
    public final void handleHttpError(ApiResponse apiResponse)
    {
        // The null check sends a missing response to onHttpError rather than down the cache path.
        if (apiResponse != null && HttpURLConnection.HTTP_UNAVAILABLE == apiResponse.getHttpStatusCode()) {
            C.exe(ExploreFeedRepository.TAG, "Attempting to show cached feed from 503 error", new NetworkErrorException());

            ExploreFeedRepository.feedsApi.getFeedFromCache(repository.authToken, repository.feedType, repository.successListener, repository.errorListener);
        }
        else {
            repository.callback.onHttpError(apiResponse);
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError retrofitError)
    {
        repository.callback.onNetworkError();
    }

    @Override
    public final void handleUnexpectedError(Throwable throwable)
    {
        repository.callback.showGenericErrorMsg();
    }
}
