/*
 * Connects a LibraryFilterMenuView to its inflated layout in the same pattern as the bin binder.
 * After the base binder attaches the background-dismiss click, five rows (edited, unedited,
 * synced, all images and display size) are looked up, stored and given their own click listeners.
 * The five matching icons are then looked up and cast to ImageView. Any missing id or wrong view
 * type fails binding with the quoted description, and unbind clears all ten fields after the base
 * unbind.
 */
package com.galledor.cam.gallery.header;

import android.view.View;

import butterknife.ButterKnife;

import com.galledor.cam.R;

public class LibraryFilterMenuView$$ViewBinder<T extends LibraryFilterMenuView>
  extends StudioFilterMenuView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Called first so that the library menu also closes when its background is tapped.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.library_filter_edited, "field 'filterEditedView' and method 'onClickEditedFilter'");
    target.filterEditedView = view;
    view.setOnClickListener(
      new EditedFilterClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.library_filter_unedited, "field 'filterUneditedView' and method 'onClickUneditedFilter'");
    target.filterUneditedView = view;
    view.setOnClickListener(
      new UneditedFilterClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.library_filter_synced, "field 'filterSyncedView' and method 'onClickSyncedFilter'");
    target.filterSyncedView = view;
    view.setOnClickListener(
      new SyncedFilterClickListener(this, target)
    );
    // The description and the listener use the handler name onClickAllImagedFilter exactly as the
    // view declares it.
    view = finder.findRequiredView(source, R.id.library_filter_all_images, "field 'filterAllImagesView' and method 'onClickAllImagedFilter'");
    target.filterAllImagesView = view;
    view.setOnClickListener(
      new AllImagesFilterClickListener(this, target)
    );
    // This row is not a filter: its listener reaches onClickDisplaySize, which asks the presenter
    // to apply grid columns.
    view = finder.findRequiredView(source, R.id.library_display_size, "field 'displaySizeView' and method 'onClickDisplaySize'");
    target.displaySizeView = view;
    view.setOnClickListener(
      new DisplaySizeClickListener(this, target)
    );
    target.filterEditedIcon = finder.castView(
      finder.findRequiredView(source, R.id.library_filter_edited_icon, "field 'filterEditedIcon'"), R.id.library_filter_edited_icon, "field 'filterEditedIcon'");
    target.filterUneditedIcon = finder.castView(
      finder.findRequiredView(source, R.id.library_filter_unedited_icon, "field 'filterUneditedIcon'"), R.id.library_filter_unedited_icon, "field 'filterUneditedIcon'");
    target.filterSyncedIcon = finder.castView(
      finder.findRequiredView(source, R.id.library_filter_synced_icon, "field 'filterSyncedIcon'"), R.id.library_filter_synced_icon, "field 'filterSyncedIcon'");
    target.filterAllImagesIcon = finder.castView(
      finder.findRequiredView(source, R.id.library_filter_all_images_icon, "field 'filterAllImagesIcon'"), R.id.library_filter_all_images_icon, "field 'filterAllImagesIcon'");
    // This icon is later swapped by updateDisplaySizeIcon according to the column count.
    target.displaySizeIcon = finder.castView(
      finder.findRequiredView(source, R.id.library_display_size_icon, "field 'displaySizeIcon'"), R.id.library_display_size_icon, "field 'displaySizeIcon'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the view's references to its layout children.
    target.filterEditedView = null;
    target.filterUneditedView = null;
    target.filterSyncedView = null;
    target.filterAllImagesView = null;
    target.displaySizeView = null;
    target.filterEditedIcon = null;
    target.filterUneditedIcon = null;
    target.filterSyncedIcon = null;
    target.filterAllImagesIcon = null;
    target.displaySizeIcon = null;
  }

}
