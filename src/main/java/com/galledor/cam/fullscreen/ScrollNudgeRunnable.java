/*
 * Nudges a horizontal scroll view by one pixel and back on the UI thread, for a ScrollNudgeTask.
 */
package com.galledor.cam.fullscreen;

final class ScrollNudgeRunnable implements Runnable {
  final ScrollNudgeTask task;

  ScrollNudgeRunnable(ScrollNudgeTask task) {
    this.task = task;
  }

  @Override public final void run() {
    // Nudge the scroll position by one pixel and back
    task.scrollView.setScrollbarFadingEnabled(true);
    // At position 0 there is no room to the left, so it moves right first. For example, 0 goes to
    // 1 and then back to 0, while 40 goes to 39 and then back to 40, ending where it started.
    if(task.scrollView.getScrollX() == 0) {
      task.scrollView.setScrollX(task.scrollView.getScrollX() + 1);
      task.scrollView.setScrollX(task.scrollView.getScrollX() - 1);
    } else {
      task.scrollView.setScrollX(task.scrollView.getScrollX() - 1);
      task.scrollView.setScrollX(task.scrollView.getScrollX() + 1);
    }
  }
}
