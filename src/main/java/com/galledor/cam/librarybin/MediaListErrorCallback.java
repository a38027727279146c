package com.galledor.cam.librarybin;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.librarybin.BinModel.BinStatus;

import retrofit.RetrofitError;

/**
 * Called on errors from the backend service - provided as callback during
 * calls to the bin backend controlled by a {@link BinController}
 */
final class MediaListErrorCallback extends VsnError{
    final BinController controller;
    final boolean replaceExisting;

    /**
     * Callback executed after a problem encountered in backend call
     * @param controller control layer controller
     * @param replaceExisting if list has to be replaced or not
     */
    MediaListErrorCallback(BinController controller, boolean replaceExisting) {
        this.controller = controller;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public final void handleHttpError(ApiResponse response) {
        // HTTP and unexpected errors share the controller's error path.
        controller.onBinMediasLoadFailed(replaceExisting);
    }

    @Override
    public final void handleNetworkError(RetrofitError error) {
        // Network failures also end the load, then switch the bin to the no-internet layout.
        controller.onBinMediasLoadFailed(replaceExisting);
        controller.model.updateBinStatus(BinStatus.NO_INTERNET);
    }

    @Override
    public final void handleUnexpectedError(Throwable error) {
        controller.onBinMediasLoadFailed(replaceExisting);
    }
}
