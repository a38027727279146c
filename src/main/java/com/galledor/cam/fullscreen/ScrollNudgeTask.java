/*
 * Timer task that hands the scroll nudge to the UI thread. A TimerTask runs on the Timer's
 * background thread, and views may only be changed on the UI thread.
 */
package com.galledor.cam.fullscreen;

import android.widget.HorizontalScrollView;

import java.util.TimerTask;

final class ScrollNudgeTask extends TimerTask {
  final EditImageActivity activity;

  final HorizontalScrollView scrollView;

  ScrollNudgeTask(EditImageActivity activity, HorizontalScrollView scrollView) {
    this.activity = activity;
    this.scrollView = scrollView;
  }

  @Override public final void run() {
    activity.runOnUiThread(new ScrollNudgeRunnable(this));
  }
}
