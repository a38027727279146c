/*
 * Debounced click handler for the selection menu's more button; each tap that passes the debounce
 * calls onClickMoreMenuButton on the held view.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MoreMenuButtonClickListener extends DebouncingOnClickListener {
  final StudioSelectionMenuView$$ViewBinder binder;
  final StudioSelectionMenuView view;

  MoreMenuButtonClickListener(StudioSelectionMenuView$$ViewBinder binder,
      StudioSelectionMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    view.onClickMoreMenuButton();
  }
}
