/*
 * Error callback for the info screen's requests. Network errors are routed to the unexpected-error
 * handler, and both that handler and the HTTP error handler do nothing.
 */
package com.galledor.cam.gallery;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import retrofit.RetrofitError;

final class InfoErrorHandler
        extends VsnError {
    final InfoActivity infoActivity;

    InfoErrorHandler(InfoActivity activity) {
        super();
        this.infoActivity = activity;
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        handleUnexpectedError(null);
    }

    @Override
    public final void handleHttpError(ApiResponse error) {
    }

    @Override
    public final void handleUnexpectedError(Throwable t) {
    }
}
