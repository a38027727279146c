package com.galledor.cam.fullscreen;

import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility.DialogWindowInterface;

import com.galledor.cam.R;

final class EditDialogListener implements DialogWindowInterface {
  final EditImageActivity activity;

  EditDialogListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final void onAccept() {
    // Saving is refused while a filter is still running. The user sees an error and the
    // filtering flag is cleared, so a later accept can save.
    if(activity.filterInProgress) {
      Utility.showErrorMessage(activity.getResources().getString(R.string.edit_error_unable_to_save), activity);
      activity.filterInProgress = false;
    } else {
      activity.saveOptionClicked();
    }
  }

  @Override public final void onCancel() {
    activity.cancelOptionClicked();
  }
}
