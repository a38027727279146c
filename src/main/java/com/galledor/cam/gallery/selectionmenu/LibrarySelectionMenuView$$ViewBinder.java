/*
 * Adds the edit button's click handling to the selection bar bindings. The parent binder runs
 * first and stores the bar's four buttons. Then a debouncing listener on
 * studio_selection_menu_edit calls the view's onClickEditButton.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galledor.cam.R;

public class LibrarySelectionMenuView$$ViewBinder<T extends LibrarySelectionMenuView> extends StudioSelectionMenuView$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.studio_selection_menu_edit, "method 'onClickEditButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEditButton();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the parent's fields are cleared, because this binder stores no field of its own.
    super.unbind(target);

  }
}
