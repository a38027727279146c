/*
 * Fills ProfileImageImportMenuView's container field and routes clicks on the menu backdrop, the
 * in-app picker entry and the import entry to the view's three handlers. unbind clears only the
 * container field.
 */
package com.galledor.cam.studio.editprofile;

import android.view.View;

import butterknife.ButterKnife;

import com.galledor.cam.R;

public class ProfileImageImportMenuView$$ViewBinder<T extends ProfileImageImportMenuView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_image_import_menu_container, "field 'menuContainerView'");
    target.menuContainerView = view;
    view = finder.findRequiredView(source, R.id.profile_image_import_menu, "method 'onMainMenuClicked'");
    view.setOnClickListener(new ProfileImageMenuMainClickListener(this, target));
    view = finder.findRequiredView(source, R.id.profile_image_import_menu_choose_from_vsco, "method 'onChooseFromVscoClicked'");
    view.setOnClickListener(new ProfileImageMenuVscoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.profile_image_import_menu_import, "method 'onChooseFromGalleryClicked'");
    view.setOnClickListener(new ProfileImageMenuGalleryClickListener(this, target));
  }

  /**
   * The three click listeners stay on their views after unbind.
   */
  @Override public void unbind(T target) {
    target.menuContainerView = null;
  }
}
