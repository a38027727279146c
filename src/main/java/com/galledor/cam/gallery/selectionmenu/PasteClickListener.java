/*
 * Debounced click listener that passes a tap on its bound view to the more menu's paste handler. A
 * burst of taps within the debounce window triggers the paste only once.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PasteClickListener extends DebouncingOnClickListener
{
    final com.galledor.cam.gallery.selectionmenu.LibraryMoreMenuView menuView;
    final com.galledor.cam.gallery.selectionmenu.LibraryMoreMenuView$$ViewBinder binder;

    PasteClickListener(final LibraryMoreMenuView$$ViewBinder binder, final LibraryMoreMenuView menuView)
    {
        this.binder = binder;
        this.menuView = menuView;
    }

    @Override
    public final void doClick(final View view)
    {
        menuView.onPastePressed();
    }
}
