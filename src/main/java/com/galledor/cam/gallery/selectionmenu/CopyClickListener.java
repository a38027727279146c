/*
 * Debounced click listener that passes a tap on its bound view to the more menu's copy handler. A
 * burst of taps within the debounce window triggers the copy only once.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CopyClickListener extends DebouncingOnClickListener
{
    final com.galledor.cam.gallery.selectionmenu.LibraryMoreMenuView menuView;
    final com.galledor.cam.gallery.selectionmenu.LibraryMoreMenuView$$ViewBinder binder;

    CopyClickListener(final LibraryMoreMenuView$$ViewBinder binder, final LibraryMoreMenuView menuView)
    {
        this.binder = binder;
        this.menuView = menuView;
    }

    @Override
    public final void doClick(final View view)
    {
        menuView.onCopyPressed();
    }
}
