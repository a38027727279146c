/*
 * Debounced click handler for the selection menu's publish button; each tap that passes the
 * debounce calls onClickPublishButton on the held view.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublishButtonClickListener extends DebouncingOnClickListener {
  final StudioSelectionMenuView$$ViewBinder binder;
  final StudioSelectionMenuView view;

  PublishButtonClickListener(StudioSelectionMenuView$$ViewBinder binder,
      StudioSelectionMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View v) {
    view.onClickPublishButton();
  }
}
