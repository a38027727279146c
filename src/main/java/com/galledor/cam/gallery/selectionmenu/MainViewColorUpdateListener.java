/*
 * Sets the more-menu main view's background to the animator's current value on every frame; that
 * value must be an Integer color.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.animation.ValueAnimator;

final class MainViewColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final StudioMoreMenuView view;

  MainViewColorUpdateListener(StudioMoreMenuView view) {
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    view.mainView.setBackgroundColor((Integer) animation.getAnimatedValue());
  }
}
