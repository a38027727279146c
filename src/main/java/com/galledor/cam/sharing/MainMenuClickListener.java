/*
 * Forwards a debounced click on the share menu's main-menu control to
 * ShareMenuView.onMainMenuClicked, keeping the binder alongside the view.
 */
package com.galledor.cam.sharing;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainMenuClickListener extends DebouncingOnClickListener {
  final ShareMenuView$$ViewBinder binder;
  final ShareMenuView view;

  MainMenuClickListener(ShareMenuView$$ViewBinder binder, ShareMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    this.view.onMainMenuClicked();
  }
}
