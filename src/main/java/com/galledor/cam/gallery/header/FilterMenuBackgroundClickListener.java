/*
 * Calls StudioFilterMenuView.onClickFilterMenuBackgroundkView when the menu background is clicked,
 * and the debouncing superclass suppresses extra clicks that arrive in rapid succession.
 */
package com.galledor.cam.gallery.header;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Click binding created by the ButterKnife view binder
final class FilterMenuBackgroundClickListener extends DebouncingOnClickListener {
  final StudioFilterMenuView$$ViewBinder binder;
  final StudioFilterMenuView view;

  FilterMenuBackgroundClickListener(StudioFilterMenuView$$ViewBinder binder, StudioFilterMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    // The menu view held in the field handles the click, not the clicked background view itself.
    this.view.onClickFilterMenuBackgroundkView();
  }
}
