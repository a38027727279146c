/*
 * Forwards a click on the all-images filter entry to LibraryFilterMenuView.onClickAllImagedFilter,
 * and the debouncing superclass drops clicks that arrive in quick succession.
 */
package com.galledor.cam.gallery.header;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Click binding created by the ButterKnife view binder
final class AllImagesFilterClickListener extends DebouncingOnClickListener {
  final LibraryFilterMenuView$$ViewBinder binder;
  final LibraryFilterMenuView view;

  AllImagesFilterClickListener(LibraryFilterMenuView$$ViewBinder binder, LibraryFilterMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    // The parameter is the clicked view, while this.view is the menu view that handles it.
    this.view.onClickAllImagedFilter();
  }
}
