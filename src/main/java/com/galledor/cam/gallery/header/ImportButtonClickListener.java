/*
 * Hands a debounced click on the header's import button to StudioHeaderView.onClickImportButton,
 * and the superclass ignores clicks that come in too quickly after another.
 */
package com.galledor.cam.gallery.header;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Click binding created by the ButterKnife view binder
final class ImportButtonClickListener extends DebouncingOnClickListener {
  final StudioHeaderView$$ViewBinder binder;
  final StudioHeaderView view;

  ImportButtonClickListener(StudioHeaderView$$ViewBinder binder, StudioHeaderView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public final void doClick(View view) {
    // this.view is the bound header; the parameter is the clicked button.
    this.view.onClickImportButton();
  }
}
