/*
 * Debounced click handler that closes the more-menu: each tap that DebouncingOnClickListener
 * passes through calls closeMoreMenu on the held view.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseMoreMenuClickListener extends DebouncingOnClickListener {
  final StudioMoreMenuView$$ViewBinder binder;
  final StudioMoreMenuView view;

  CloseMoreMenuClickListener(StudioMoreMenuView$$ViewBinder binder,
      StudioMoreMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    view.closeMoreMenu();
  }
}
