/*
 * Error handler that retries a failed new-mediaId request once on a network error and otherwise
 * forwards to the caller's errorCallback. HTTP and unexpected errors go straight through, while a
 * network error issues fetchNewMediaId again with the same auth token and callbacks.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.ApiResponse;

import retrofit.RetrofitError;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class NewMediaIdRetryError extends VsnError
{
    final VsnError errorCallback;
    final VsnSuccess successCallback;
    final String authToken;
    final MediasApi mediasApi;

    NewMediaIdRetryError(MediasApi mediasApi, VsnError errorCallback, String authToken, VsnSuccess successCallback)
    {
        this.mediasApi = mediasApi;
        this.errorCallback = errorCallback;
        this.authToken = authToken;
        this.successCallback = successCallback;
    }

    @Override
    public final void handleHttpError(ApiResponse apiResponse)
    {
        // Pass this through
        errorCallback.handleHttpError(apiResponse);
    }

    @Override
    public final void handleNetworkError(RetrofitError retrofitError)
    {
        // Retry fetching a new mediaId once
        String authHeader = VsnUtil.getAuthHeader(authToken);
        // The retry reports to errorCallback, not to this handler, so a second network failure is
        // delivered to the caller rather than retried again. The request runs on the io scheduler
        // and the callbacks on the main thread.
        mediasApi.subscribe(mediasApi.getEndpoint().fetchNewMediaId(authHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successCallback, errorCallback));
    }

    @Override
    public final void handleUnexpectedError(Throwable throwable)
    {
        // Pass this through
        errorCallback.handleUnexpectedError(throwable);
    }
}
