/*
 * Debounced click handler that forwards a tap on the save-to-library control to the grid image
 * share menu view's onSaveToLibraryClicked. The clicked View argument is not read.
 */
package com.galledor.cam.sharing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SaveToLibraryClickListener extends DebouncingOnClickListener {
    final GridImageLinkShareMenuView$$ViewBinder binder;
    final GridImageLinkShareMenuView view;

    SaveToLibraryClickListener(GridImageLinkShareMenuView$$ViewBinder binder, GridImageLinkShareMenuView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public final void doClick(View v) {
        view.onSaveToLibraryClicked();
    }
}
