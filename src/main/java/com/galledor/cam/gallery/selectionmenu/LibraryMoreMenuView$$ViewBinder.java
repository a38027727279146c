/*
 * Connects a LibraryMoreMenuView's fields to the views in its layout and routes their clicks,
 * using ButterKnife's Finder. bind lets the parent binder fill inherited fields first. It then
 * looks up four buttons, stores each in the target and attaches a click handler that calls the
 * matching target method, and finally casts three image views into their fields. unbind reverses
 * this by clearing the same seven fields after the parent clears its own.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.galledor.cam.R;

public class LibraryMoreMenuView$$ViewBinder<T extends LibraryMoreMenuView> extends StudioMoreMenuView$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // The parent binder runs first so inherited fields are set before this subclass adds its own.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails rather than returning null when the id is absent; the string names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.studio_more_menu_save_gallery, "field 'saveToGalleryButtonView' and method 'onSaveToGalleryPressed'");
    target.saveToGalleryButtonView = view;
    // The debouncing listener ignores a click that arrives right after another click it has
    // handled, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onSaveToGalleryPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.studio_more_menu_sync, "field 'syncButtonView' and method 'onSyncPressed'");
    target.syncButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onSyncPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.studio_more_menu_copy_edit, "field 'copyButtonView' and method 'onCopyPressed'");
    target.copyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onCopyPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.studio_more_menu_paste_edit, "field 'pasteButtonView' and method 'onPastePressed'");
    target.pasteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onPastePressed();
      }
    });
    // castView converts the found view to the field's ImageView type, using the id and description
    // in the error if the type does not match.
    target.copyThumbnailImageView = finder.castView(finder.findRequiredView(source, R.id.studio_more_menu_copy_thumbnail, "field 'copyThumbnailImageView'"), R.id.studio_more_menu_copy_thumbnail, "field 'copyThumbnailImageView'");
    target.pasteThumbnailImageView = finder.castView(finder.findRequiredView(source, R.id.studio_more_menu_paste_thumbnail, "field 'pasteThumbnailImageView'"), R.id.studio_more_menu_paste_thumbnail, "field 'pasteThumbnailImageView'");
    target.exportPreview = finder.castView(finder.findRequiredView(source, R.id.studio_export_preview, "field 'exportPreview'"), R.id.studio_export_preview, "field 'exportPreview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views once it is unbound.
    super.unbind(target);
    target.saveToGalleryButtonView = null;
    target.syncButtonView = null;
    target.copyButtonView = null;
    target.pasteButtonView = null;
    target.copyThumbnailImageView = null;
    target.pasteThumbnailImageView = null;
    target.exportPreview = null;
  }
}
