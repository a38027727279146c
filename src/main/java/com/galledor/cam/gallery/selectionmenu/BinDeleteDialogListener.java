/*
 * Handles the bin delete confirmation dialog: on accept it sends a remote delete for the
 * presenter's selected images, then at once reports the delete as confirmed and closes the menu
 * without waiting for the response; cancel does nothing.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.content.Context;

import co.galledor.vsn.SimpleVsnSuccess;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.util.HashSet;

final class BinDeleteDialogListener implements Utility.DialogWindowInterface {
  final BinMoreMenuView parent;

  BinDeleteDialogListener(BinMoreMenuView parent) {
    this.parent = parent;
  }

  @Override
  public final void onAccept() {
    BinMoreMenuPresenter presenter = parent.presenter;

    Context context = parent.mainView.getContext().getApplicationContext();
    // A copy of the selection taken before the request, so the error handler hands back exactly
    // these images to be re-added.
    HashSet localDeletions = new HashSet<>(presenter.selectedImages);
    presenter.collectionsApi.deleteMediasFromBin(VscoSecure.getAuthToken(context),
        BinMoreMenuPresenter.getImageIds(presenter.selectedImages),
        AccountSettings.getSiteId(context),
        new SimpleVsnSuccess<>(),
        new DeleteErrorHandler(presenter, localDeletions, context));

    presenter.listener.onDeleteConfirmed();
    presenter.view.close();
  }

  @Override
  public final void onCancel() {
  }
}
