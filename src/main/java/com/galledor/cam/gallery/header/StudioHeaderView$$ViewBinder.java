/*
 * Connects a StudioHeaderView to its inflated header layout. The filter and import buttons get
 * both a field and a click listener. The toggle button, the two lib/bin images and the
 * scroll-to-top view are only stored, because the view sets their listeners later. Missing ids or
 * non-ImageView targets fail binding with the quoted description, and unbind nulls all six fields.
 */
package com.galledor.cam.gallery.header;

import android.view.View;

import butterknife.ButterKnife;

import com.galledor.cam.R;

public class StudioHeaderView$$ViewBinder<T extends StudioHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.studio_header_filter_button, "field 'filterImageView' and method 'onClickFilterButton'");
    // The same looked-up view is cast for the field and then given the click listener, so both
    // refer to one button.
    target.filterImageView = finder.castView(view, R.id.studio_header_filter_button, "field 'filterImageView'");
    view.setOnClickListener(
      new FilterButtonClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.studio_header_import_button, "field 'importButtonView' and method 'onClickImportButton'");
    target.importButtonView = view;
    view.setOnClickListener(
      new ImportButtonClickListener(this, target)
    );
    target.toggleButtonView = finder.findRequiredView(source, R.id.studio_header_toggle_button, "field 'toggleButtonView'");
    target.libToBinImageView = finder.castView(
      finder.findRequiredView(source, R.id.studio_header_lib_to_bin_button, "field 'libToBinImageView'"), R.id.studio_header_lib_to_bin_button, "field 'libToBinImageView'");
    target.binToLibImageView = finder.castView(
      finder.findRequiredView(source, R.id.studio_header_bin_to_lib_button, "field 'binToLibImageView'"), R.id.studio_header_bin_to_lib_button, "field 'binToLibImageView'");
    target.scrollToTopView = finder.findRequiredView(source, R.id.studio_header_scroll_to_top, "field 'scrollToTopView'");
  }

  @Override public void unbind(T target) {
    target.filterImageView = null;
    target.importButtonView = null;
    target.toggleButtonView = null;
    target.libToBinImageView = null;
    target.binToLibImageView = null;
    target.scrollToTopView = null;
  }

}
