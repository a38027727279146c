/*
 * Connects the selection bar's four buttons to StudioSelectionMenuView. Close, edit,
 * publish-to-grid and more are each looked up as required views and stored in their fields. Close,
 * publish and more also get debouncing listeners that call onClickCloseButton,
 * onClickPublishButton and onClickMoreMenuButton. Edit gets only its field here; the library
 * subclass binder attaches its click handler. unbind nulls all four fields so the target no longer
 * holds these views.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galledor.cam.R;

public class StudioSelectionMenuView$$ViewBinder<T extends StudioSelectionMenuView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.studio_selection_menu_close, "field 'closeButtonView' and method 'onClickCloseButton'");
    target.closeButtonView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickCloseButton();
        }
      });
    view = finder.findRequiredView(source, R.id.studio_selection_menu_edit, "field 'editButtonView'");
    target.editButtonView = view;
    view = finder.findRequiredView(source, R.id.studio_selection_menu_publish_to_grid, "field 'publishToGridButtonView' and method 'onClickPublishButton'");
    target.publishToGridButtonView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPublishButton();
        }
      });
    view = finder.findRequiredView(source, R.id.studio_selection_menu_more, "field 'moreButtonView' and method 'onClickMoreMenuButton'");
    target.moreButtonView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickMoreMenuButton();
        }
      });
  }

  @Override public void unbind(T target) {
    target.closeButtonView = null;
    target.editButtonView = null;
    target.publishToGridButtonView = null;
    target.moreButtonView = null;
  }
}
