/*
 * Connects a BinFilterMenuView to its inflated layout. The base binder first attaches the
 * background-dismiss click. Each of the three bin rows is then looked up, stored in the view and
 * given its own click listener, and the three row icons are looked up and cast to ImageView. A
 * lookup fails with its description text if the id is absent, and a cast fails if the view is not
 * an ImageView; unbind clears the same six fields after the base unbind.
 */
package com.galledor.cam.gallery.header;

import android.view.View;

import butterknife.ButterKnife;

import com.galledor.cam.R;

public class BinFilterMenuView$$ViewBinder<T extends BinFilterMenuView>
  extends StudioFilterMenuView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so that tapping the bin menu's background also dismisses it.
    super.bind(finder, target, source);

    View view;
    // The one view variable is reused, so each row gets its field and listener before the next
    // lookup replaces it.
    view = finder.findRequiredView(source, R.id.bin_filter_published, "field 'filterPublishedView' and method 'onClickPublishedFilter'");
    target.filterPublishedView = view;
    view.setOnClickListener(
      new BinPublishedClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.bin_filter_not_published, "field 'filterNotPublishedView' and method 'onClickNotPublishedFilter'");
    target.filterNotPublishedView = view;
    view.setOnClickListener(
      new BinNotPublishedClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.bin_filter_all_saved_images, "field 'filterAllSavedImagesView' and method 'onClickAllSavedImagesFilter'");
    target.filterAllSavedImagesView = view;
    view.setOnClickListener(
      new BinAllSavedClickListener(this, target)
    );
    target.filterPublishedIcon = finder.castView(
      finder.findRequiredView(source, R.id.bin_filter_published_icon, "field 'filterPublishedIcon'"), R.id.bin_filter_published_icon, "field 'filterPublishedIcon'");
    target.filterNotPublishedIcon = finder.castView(
      finder.findRequiredView(source, R.id.bin_filter_not_published_icon, "field 'filterNotPublishedIcon'"), R.id.bin_filter_not_published_icon, "field 'filterNotPublishedIcon'");
    target.filterAllSavedImagesIcon = finder.castView(
      finder.findRequiredView(source, R.id.bin_filter_all_saved_images_icon, "field 'filterAllSavedImagesIcon'"), R.id.bin_filter_all_saved_images_icon, "field 'filterAllSavedImagesIcon'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.filterPublishedView = null;
    target.filterNotPublishedView = null;
    target.filterAllSavedImagesView = null;
    target.filterPublishedIcon = null;
    target.filterNotPublishedIcon = null;
    target.filterAllSavedImagesIcon = null;
  }

}
