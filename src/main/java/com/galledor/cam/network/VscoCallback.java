package com.galledor.cam.network;

import com.galledor.logging.C;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A retrofit Callback that sorts failures: an HTTP error goes to handleHttpError with its body as
 * an ApiResponse, a network error to handleNetworkError, anything else to handleUnexpectedError.
 * prepareToHandleError runs first in every case.
 */
public abstract class VscoCallback implements Callback<Object> {

    private static final String TAG = VscoCallback.class.getSimpleName();

    @Override
    public abstract void success(Object o, Response response);

    @Override
    public void failure(RetrofitError error) {
        prepareToHandleError();
        switch (error.getKind()) {
            case HTTP:
                ApiResponse apiResponse;
                try {
                    apiResponse = (ApiResponse) error.getBodyAs(ApiResponse.class);
                } catch (RuntimeException e) {
                    C.exe(TAG, "Could not read the error body: " + error.getMessage(), e);
                    handleUnexpectedError(error);
                    return;
                }
                if (apiResponse == null) {
                    apiResponse = new ApiResponse();
                }
                C.e(TAG, "There was an Http Error: " + apiResponse);
                handleHttpError(apiResponse);
                break;
            case NETWORK:
                C.exe(TAG, "There was a RetrofitError of type 'Network': " + error.getMessage(), error);
                handleNetworkError(error);
                break;
            default:
                C.exe(TAG, "There was a RetrofitError of type '" + error.getKind() + "': " + error.getMessage(), error);
                handleUnexpectedError(error);
                break;
        }
    }

    /**
     * Override for the cleanup that must happen before any handleXXX method is called.
     */
    public void prepareToHandleError() {
    }

    public abstract void handleHttpError(ApiResponse response);

    public abstract void handleNetworkError(RetrofitError error);

    public abstract void handleUnexpectedError(RetrofitError error);
}
