/*
 * Extends the link share menu binding with two GridImageLinkShareMenuView buttons. bind() looks up
 * the save-to-library and report-image views, stores them on the target and routes their clicks to
 * the matching handlers. unbind() clears both fields after the parent's fields.
 */
package com.galledor.cam.sharing;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.galledor.cam.R;

public class GridImageLinkShareMenuView$$ViewBinder<T extends GridImageLinkShareMenuView> extends LinkShareMenuView$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout, and uses the description string
    // in its error message.
    view = finder.findRequiredView(source, R.id.share_menu_save_to_library, "field 'saveToLibraryButton' and method 'onSaveToLibraryClicked'");
    target.saveToLibraryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onSaveToLibraryClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.share_menu_report_image, "field 'reportImageButton' and method 'onReportImageClicked'");
    target.reportImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onReportImageClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.saveToLibraryButton = null;
    target.reportImageButton = null;
  }
}
