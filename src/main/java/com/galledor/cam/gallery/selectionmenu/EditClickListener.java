/*
 * Debounced click listener that passes a tap on its bound view to the selection menu view's edit
 * handler. Repeat taps inside the debounce window are ignored.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EditClickListener extends DebouncingOnClickListener
{
    final LibrarySelectionMenuView menuView;
    final LibrarySelectionMenuView$$ViewBinder binder;

    EditClickListener(final LibrarySelectionMenuView$$ViewBinder binder,
        final LibrarySelectionMenuView menuView)
    {
        this.binder = binder;
        this.menuView = menuView;
    }

    @Override
    public final void doClick(final View view)
    {
        menuView.onClickEditButton();
    }
}
