/*
 * Forwards a debounced click on the "more" control to the link share menu's onShareToMoreClicked,
 * keeping the binder next to the view.
 */
package com.galledor.cam.sharing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareToMoreClickListener extends DebouncingOnClickListener {
  final LinkShareMenuView$$ViewBinder binder;
  final LinkShareMenuView view;

  ShareToMoreClickListener(LinkShareMenuView$$ViewBinder binder, LinkShareMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    this.view.onShareToMoreClicked();
  }
}
