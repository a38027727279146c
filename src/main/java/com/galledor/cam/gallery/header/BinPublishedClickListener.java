/*
 * Click listener for the bin menu's published row; ButterKnife's debouncing base filters rapid
 * repeat clicks, then doClick calls onClickPublishedFilter on the bound view.
 */
package com.galledor.cam.gallery.header;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BinPublishedClickListener extends DebouncingOnClickListener {
  final BinFilterMenuView$$ViewBinder binder;
  final BinFilterMenuView view;

  BinPublishedClickListener(BinFilterMenuView$$ViewBinder binder, BinFilterMenuView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override public final void doClick(View v) {
    view.onClickPublishedFilter();
  }
}
