/*
 * Failure callback for the save-to-library request started by
 * SingleImageShareMenuPresenter.saveToLibrary. Its prepareToHandleError hook shows an error banner
 * on the stored activity with the library-save error message.
 */
package com.galledor.cam.sharing;

import co.galledor.vsn.SimpleVsnError;

import com.galledor.cam.VscoActivity;

import com.galledor.cam.R;

final class SaveToLibraryErrorCallback extends SimpleVsnError {
    final SingleImageShareMenuPresenter presenter;
    final VscoActivity activity;

    SaveToLibraryErrorCallback(SingleImageShareMenuPresenter presenter, VscoActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    protected final void prepareToHandleError() {
        activity.showErrorBanner(activity.getString(R.string.share_menu_library_save_error));
    }
}
