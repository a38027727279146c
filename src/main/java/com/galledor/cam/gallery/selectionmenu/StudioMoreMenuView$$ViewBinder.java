/*
 * Wires the more menu's views. The root studio_more_menu view is stored as mainView, and tapping
 * it closes the menu. The container is stored as moreMenuContainer. The delete and share entries
 * get listeners calling onDeletePressed and onShareClicked. Every listener is a debouncing one, so
 * a second tap that arrives before the first is handled is dropped.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galledor.cam.R;

public class StudioMoreMenuView$$ViewBinder<T extends StudioMoreMenuView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.studio_more_menu, "field 'mainView' and method 'closeMoreMenu'");
    target.mainView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closeMoreMenu();
        }
      });
    view = finder.findRequiredView(source, R.id.studio_more_menu_container, "field 'moreMenuContainer'");
    target.moreMenuContainer = view;
    view = finder.findRequiredView(source, R.id.studio_more_menu_delete, "method 'onDeletePressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDeletePressed();
        }
      });
    view = finder.findRequiredView(source, R.id.studio_more_menu_share, "method 'onShareClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShareClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the two stored fields are cleared. The delete and share views were never stored, so
    // nothing of theirs is reset here.
    target.mainView = null;
    target.moreMenuContainer = null;
  }
}
