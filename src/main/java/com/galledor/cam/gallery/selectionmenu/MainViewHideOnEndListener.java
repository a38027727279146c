/*
 * Sets the more-menu main view to GONE once its animation ends, so the hidden view takes no layout
 * space and gets no touches.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class MainViewHideOnEndListener extends AnimatorListenerAdapter {
  final StudioMoreMenuView view;

  MainViewHideOnEndListener(StudioMoreMenuView view) {
    this.view = view;
  }

  @Override public final void onAnimationEnd(Animator animation) {
    view.mainView.setVisibility(View.GONE);
  }
}
