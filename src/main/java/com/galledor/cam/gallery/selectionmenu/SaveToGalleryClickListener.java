package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that passes a tap on its bound view to the more menu's save-to-gallery
 * handler. Repeat taps inside the debounce window are ignored.
 */
final class SaveToGalleryClickListener extends DebouncingOnClickListener
{
    final LibraryMoreMenuView menuView;
    final LibraryMoreMenuView$$ViewBinder binder;

    SaveToGalleryClickListener(final LibraryMoreMenuView$$ViewBinder binder,
        final LibraryMoreMenuView menuView)
    {
        this.binder = binder;
        this.menuView = menuView;
    }

    @Override
    public final void doClick(final View view)
    {
        menuView.onSaveToGalleryPressed();
    }
}
