/*
 * Error handler for an image upload that repeats the upload once when a network error arrives and
 * forwards HTTP and unexpected errors unchanged to errorCallback. It keeps every argument of the
 * original upload (auth token, site, form params and file) so the retry sends the same request.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.ApiResponse;

import java.util.Map;

import retrofit.RetrofitError;
import retrofit.mime.TypedFile;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class UploadImageRetryError extends VsnError
{
    final VsnError errorCallback;
    final VsnSuccess successCallback;

    final MediasApi mediasApi;
    final String authToken;
    final String siteId;
    final Map<String, String> params;
    /**
     * Sent again unchanged when the single retry is made.
     */
    final TypedFile imageFile;

    UploadImageRetryError(MediasApi mediasApi, VsnError errorCallback, String authToken, String siteId, Map<String, String> params, TypedFile imageFile,
            VsnSuccess successCallback)
    {
        this.mediasApi = mediasApi;
        this.errorCallback = errorCallback;
        this.authToken = authToken;
        this.siteId = siteId;
        this.params = params;
        this.imageFile = imageFile;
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
        // Retry the upload once
        String authHeader = VsnUtil.getAuthHeader(authToken);

        // Because the retry subscribes with errorCallback instead of this handler, a failed second
        // attempt reaches the caller and no third upload is made. The work runs on the io
        // scheduler and results arrive on the main thread.
        mediasApi.subscribe(mediasApi.getEndpoint().uploadImageMedia(authHeader, siteId, params, imageFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successCallback, errorCallback));
    }

    @Override
    public final void handleUnexpectedError(Throwable throwable)
    {
        errorCallback.handleUnexpectedError(throwable);
    }
}
