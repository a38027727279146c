/*
 * Error callback that keeps a reference to the detail view and overrides none of SimpleVsnError's
 * behaviour.
 */
package com.galledor.cam.explore.detail;

import co.galledor.vsn.SimpleVsnError;

final class DetailViewErrorHandler extends SimpleVsnError {

    final DetailView detailView;

    DetailViewErrorHandler(final DetailView detailView) {
        this.detailView = detailView;
    }
}
