/*
 * Maps each kind of image upload failure to GridUploadActivity.onImageUploadError with a status
 * code and the error's message: HTTP errors pass the server's status, while network and unexpected
 * errors pass 0.
 */
package com.galledor.cam.grid;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import retrofit.RetrofitError;

final class GridUploadErrorHandler extends VsnError {
    final GridUploadActivity activity;
    GridUploadErrorHandler(GridUploadActivity gridUploadActivity) {this.activity = gridUploadActivity;}

    @Override
    public final void handleHttpError(ApiResponse apiResponse) {
        GridUploadActivity.onImageUploadError(activity, apiResponse.getHttpStatusCode(), apiResponse.getMessage());
    }

    @Override
    public final void handleNetworkError(RetrofitError retrofitError) {
        // 0 is used for failures that carry no HTTP status code.
        GridUploadActivity.onImageUploadError(activity, 0, retrofitError.getMessage());
    }

    @Override
    public final void handleUnexpectedError(Throwable throwable) {
        GridUploadActivity.onImageUploadError(activity, 0, throwable.getMessage());
    }
}
