/*
 * Base binder shared by both filter menus. It gives the menu background a click listener that
 * calls onClickFilterMenuBackgroundkView and binds no fields, so unbind has nothing to clear.
 */
package com.galledor.cam.gallery.header;

import android.view.View;

import butterknife.ButterKnife;

import com.galledor.cam.R;

public class StudioFilterMenuView$$ViewBinder<T extends StudioFilterMenuView>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.studio_filter_menu_background_view, "method 'onClickFilterMenuBackgroundkView'");
    view.setOnClickListener(
      new FilterMenuBackgroundClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
  }

}
