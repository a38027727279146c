package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced sync tap to the menu view, so rapid repeat taps are dropped.
 */
final class SyncClickListener extends DebouncingOnClickListener
{
    final com.galledor.cam.gallery.selectionmenu.LibraryMoreMenuView menuView;
    final com.galledor.cam.gallery.selectionmenu.LibraryMoreMenuView$$ViewBinder binder;

    SyncClickListener(final LibraryMoreMenuView$$ViewBinder binder, final LibraryMoreMenuView menuView)
    {
        this.binder = binder;
        this.menuView = menuView;
    }

    @Override
    public final void doClick(final View view)
    {
        menuView.onSyncPressed();
    }
}
