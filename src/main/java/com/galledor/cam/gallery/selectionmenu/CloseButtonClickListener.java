/*
 * Debounced click handler for the selection menu's close button: each tap that
 * DebouncingOnClickListener lets through calls the view's close handler.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseButtonClickListener extends DebouncingOnClickListener {
  final StudioSelectionMenuView$$ViewBinder binder;
  final StudioSelectionMenuView view;

  CloseButtonClickListener(StudioSelectionMenuView$$ViewBinder binder,
      StudioSelectionMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    view.onClickCloseButton();
  }
}
