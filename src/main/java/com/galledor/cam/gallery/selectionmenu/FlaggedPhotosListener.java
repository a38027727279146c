/*
 * Receives the flagged photos among the selection and starts a second database query for the
 * not-flagged photos with the same ids, passing both results on to NotFlaggedPhotosListener; if
 * the first query fails, its message is reported and the chain goes no further.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.sync.DatabaseVscoPhotoAsyncTask;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

final class FlaggedPhotosListener implements DatabaseVscoPhotoAsyncTask.OnCompleteListener {
  final LibraryMoreMenuPresenter presenter;
  final Context context;

  FlaggedPhotosListener(LibraryMoreMenuPresenter presenter, Context context) {
    this.presenter = presenter;
    this.context = context;
  }

  @Override public final void onComplete(List<VscoPhoto> flaggedPhotos) {
    DBManager.getAllNotFlaggedVscoPhotosByUUIDs(presenter.selectionState.ids, context,
        new NotFlaggedPhotosListener(this, flaggedPhotos));
  }

  @Override public final void onFailure(String s) {
    C.e(LibraryMoreMenuPresenter.TAG, "Error getting flagged photos to delete: " + s);
  }
}
