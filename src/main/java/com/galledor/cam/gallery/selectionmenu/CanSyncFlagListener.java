/*
 * Runs once syncing is allowed: it flags every selected image id in the library, and when flagging
 * finishes FlagImagesCompleteListener closes the menu and reports the sync.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;

import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.sync.VscoSync;

import java.util.ArrayList;

final class CanSyncFlagListener implements VscoSync.CanSyncListener {
  final LibraryMoreMenuPresenter presenter;
  final Activity activity;

  CanSyncFlagListener(LibraryMoreMenuPresenter presenter, Activity activity) {
    this.presenter = presenter;
    this.activity = activity;
  }

  @Override
  public final void onCanSync() {
    // A copy of the selected ids taken at the moment the call runs.
    ArrayList<String> ids = new ArrayList<>(presenter.selectionState.ids);
    CamLibrary.flagImages(ids, activity.getApplicationContext(),
        new FlagImagesCompleteListener(this));
  }
}
