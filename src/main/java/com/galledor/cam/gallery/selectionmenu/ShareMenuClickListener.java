package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

/**
 * Shows the share button for this share type on the library more menu, then closes the share menu.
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
        view.sharingPresenter.showShareButton(view.libraryMoreMenuView, types);
        view.close();
    }
}
