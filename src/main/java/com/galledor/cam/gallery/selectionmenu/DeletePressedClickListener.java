/*
 * Debounced click handler for the more-menu's delete button; each tap that passes the debounce
 * calls onDeletePressed, which in the bin menu opens the delete confirmation.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DeletePressedClickListener extends DebouncingOnClickListener {
  final StudioMoreMenuView$$ViewBinder binder;
  final StudioMoreMenuView view;

  DeletePressedClickListener(StudioMoreMenuView$$ViewBinder binder,
      StudioMoreMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    view.onDeletePressed();
  }
}
