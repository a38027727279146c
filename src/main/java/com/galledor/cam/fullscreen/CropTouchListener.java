/*
 * Handles drags on the crop overlay. Move events pass the touch point to the activity for corner
 * snapping. Lifting the finger clears the drag state and updates the effect.
 */
package com.galledor.cam.fullscreen;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class CropTouchListener implements View.OnTouchListener {
  final EditImageActivity activity;

  CropTouchListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override public final boolean onTouch(View view, MotionEvent event) {
    // When the crop panel sits at or below the root layout's height it is off screen, so the touch
    // is not consumed and goes to other handlers. mainHeight is set by ImageLayoutListener.
    if(activity.cropPanel.getY() >= activity.mainHeight) {
      return false;
    } else {
      switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
          // do nothing on touch down
          break;
        case MotionEvent.ACTION_UP:
          // A value of -1 and the nulls mark that no corner or rectangle is being dragged, so the
          // next drag starts afresh.
          activity.lastCorner = -1;
          activity.lastCornerPos = null;
          activity.lastRectPos = null;
          activity.lastRect = null;
          activity.updateEffect();
          break;
        case MotionEvent.ACTION_MOVE:
          PointF touchPoint = new PointF(event.getX(), event.getY());
          activity.checkAndSnapControlPoints(touchPoint);
          break;
        default:
          break;
      }

      // Consuming ACTION_DOWN is what makes Android deliver the later move and up events to this
      // listener.
      return true;
    }
  }
}
