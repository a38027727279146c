package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

/**
 * Exports the selection for this share type, then closes the share menu.
 */
final class ShareMenuClickListener implements View.OnClickListener {

    final LibraryShareMenuView view;
    final ShareTypes types;

    ShareMenuClickListener(LibraryShareMenuView view, ShareTypes types) {
        this.view = view;
        this.types = types;
    }

    @Override
    public final void onClick(final View v) {
        view.sharingPresenter.exportForShare(view.activity, types);
        view.close();
    }
}
