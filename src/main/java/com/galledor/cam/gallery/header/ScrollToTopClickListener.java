/*
 * On click, scrolls the bin to its top through the BinController and hides the header's
 * scroll-to-top view, which as INVISIBLE still keeps its layout space.
 */
package com.galledor.cam.gallery.header;

import android.view.View;

import com.galledor.cam.librarybin.BinController;

final class ScrollToTopClickListener implements View.OnClickListener {
  final StudioHeaderView headerView;
  final BinController controller;

  ScrollToTopClickListener(StudioHeaderView headerView, BinController controller) {
    this.headerView = headerView;
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    // The scroll is requested first and the control is hidden afterwards.
    controller.scrollToTop();
    headerView.scrollToTopView.setVisibility(View.INVISIBLE);
  }
}
