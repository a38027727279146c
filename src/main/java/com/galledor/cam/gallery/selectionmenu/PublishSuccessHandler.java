/*
 * Success callback for the publish-to-collection request: it casts the result to
 * PublishToCollectionApiResponse and passes it, with the ids that were sent, to the presenter's
 * static response handler.
 */
package com.galledor.cam.gallery.selectionmenu;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.PublishToCollectionApiResponse;

import java.util.HashSet;

final class PublishSuccessHandler implements VsnSuccess {
  final BinSelectionMenuPresenter presenter;
  final HashSet ids;

  PublishSuccessHandler(BinSelectionMenuPresenter presenter, HashSet ids) {
    this.presenter = presenter;
    this.ids = ids;
  }

  @Override public final void call(Object object) {
    BinSelectionMenuPresenter.onPublishToCollectionResponse(presenter, (PublishToCollectionApiResponse) object, ids);
  }
}
