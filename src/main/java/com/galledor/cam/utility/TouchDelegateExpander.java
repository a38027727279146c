package com.galledor.cam.utility;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Runnable that expands the view's hit area by the given padding and sets it as a
 * touch delegate on the delegate view.
 */
 final class TouchDelegateExpander implements Runnable {

    final View view;
    final int padding;
    final View delegateView;

    TouchDelegateExpander(View view, int padding, View delegateView) {
        this.view = view;
        this.padding = padding;
        this.delegateView = delegateView;
    }

    @Override
    public final void run() {
        Rect delegateArea = new Rect();
        // The hit rect is in the parent's coordinates, so delegateView should be the parent. Run
        // after layout, or the rect is empty.
        this.view.getHitRect(delegateArea);

        // Example: padding 20 turns (100, 100, 200, 150) into (80, 80, 220, 170).
        delegateArea.top -= this.padding;
        delegateArea.left -= this.padding;
        delegateArea.right += this.padding;
        delegateArea.bottom += this.padding;

        TouchDelegate touchDelegate = new TouchDelegate(delegateArea, this.view);
        // A view holds one touch delegate, so this replaces any earlier one.
        this.delegateView.setTouchDelegate(touchDelegate);
    }
}
