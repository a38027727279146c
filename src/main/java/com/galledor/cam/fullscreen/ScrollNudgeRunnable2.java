/*
 * Runnable that turns on scrollbar fading for the task's scroll view. It then moves the scroll
 * position one pixel and back, so the final position is unchanged.
 */
package com.galledor.cam.fullscreen;

final class ScrollNudgeRunnable2 implements Runnable
{
    final ScrollFadeTask task;

    ScrollNudgeRunnable2(ScrollFadeTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        task.scrollView.setScrollbarFadingEnabled(true);
        // Move the scroll position by one pixel and back so the scrollbar is redrawn
        if (task.scrollView.getScrollX() == 0)
        {
            // At 0 it steps right first, going 1 then 0, so it never asks for position -1.
            task.scrollView.setScrollX(task.scrollView.getScrollX() + 1);
            task.scrollView.setScrollX(task.scrollView.getScrollX() - 1);
        }
        else
        {
            // Away from 0 it steps left first; for example, at 40 it goes to 39 and back to 40.
            task.scrollView.setScrollX(task.scrollView.getScrollX() - 1);
            task.scrollView.setScrollX(task.scrollView.getScrollX() + 1);
        }
    }
}
