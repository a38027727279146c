/*
 * Debounced click handler for the more-menu's share button; each tap that passes the debounce
 * calls onShareClicked on the held view.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareClickedClickListener extends DebouncingOnClickListener {
  final StudioMoreMenuView$$ViewBinder binder;
  final StudioMoreMenuView view;

  ShareClickedClickListener(StudioMoreMenuView$$ViewBinder binder,
      StudioMoreMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    view.onShareClicked();
  }
}
