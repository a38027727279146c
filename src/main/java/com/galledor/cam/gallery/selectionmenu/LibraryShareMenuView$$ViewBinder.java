/*
 * Extends the share menu binding with the Instagram button. After the parent binds its views, the
 * required share_menu_instagram view is stored as shareToInstagramButton. unbind clears that field
 * after the parent's fields.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galledor.cam.sharing.ShareMenuView$$ViewBinder;

import com.galledor.cam.R;

public class LibraryShareMenuView$$ViewBinder<T extends LibraryShareMenuView> extends ShareMenuView$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.share_menu_instagram, "field 'shareToInstagramButton'");
    target.shareToInstagramButton = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.shareToInstagramButton = null;
  }
}
