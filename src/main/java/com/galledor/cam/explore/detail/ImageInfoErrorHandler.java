/*
 * Error callback for the extra image info request. Before the base class handles the error, it
 * logs the failure under DetailPresenter's name with the image id and a new exception.
 */
package com.galledor.cam.explore.detail;

import co.galledor.vsn.SimpleVsnError;

import com.galledor.logging.C;

final class ImageInfoErrorHandler extends SimpleVsnError {

    final DetailPresenter presenter;
    final String imageId;

    ImageInfoErrorHandler(final DetailPresenter presenter, final String imageId) {
        this.presenter = presenter;
        this.imageId = imageId;
    }

    @Override
    public final void prepareToHandleError() {
        C.exe(DetailPresenter.class.getSimpleName(), "Error getting extra image info for detail view on image: " + imageId,
                new Exception("Detail Image Extra Info Exception"));
    }
}
