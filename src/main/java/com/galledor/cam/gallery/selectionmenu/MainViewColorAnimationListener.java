/*
 * Applies each animation frame's value to the more-menu main view's background; the animator must
 * yield Integer values, or the cast throws.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.animation.ValueAnimator;

final class MainViewColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  final StudioMoreMenuView view;

  MainViewColorAnimationListener(StudioMoreMenuView view) {
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    view.mainView.setBackgroundColor((Integer) animation.getAnimatedValue());
  }
}
