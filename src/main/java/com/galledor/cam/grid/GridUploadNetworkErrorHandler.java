/*
 * Routes failures of the description save to GridUploadActivity.onDescriptionSaveError, passing
 * the HTTP status for HTTP errors and 0 for network or unexpected errors, each with the error's
 * message.
 */
package com.galledor.cam.grid;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import retrofit.RetrofitError;

final class GridUploadNetworkErrorHandler extends VsnError {
    final GridUploadActivity activity;
    GridUploadNetworkErrorHandler(GridUploadActivity gridUploadActivity) {this.activity = gridUploadActivity;}

    @Override
    public final void handleHttpError(ApiResponse error) {
        GridUploadActivity.onDescriptionSaveError(activity, error.getHttpStatusCode(), error.getMessage());
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        // A network error has no HTTP response, so 0 is passed as the status, as the image upload
        // error handler also does.
        GridUploadActivity.onDescriptionSaveError(activity, 0, error.getMessage());
    }

    @Override
    public final void handleUnexpectedError(Throwable error) {
        GridUploadActivity.onDescriptionSaveError(activity, 0, error.getMessage());
    }
}
