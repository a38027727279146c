/*
 * Timer task that, when it fires on the timer thread, posts a scroll nudge for its scroll view to
 * the activity's UI thread.
 */
package com.galledor.cam.fullscreen;

import android.widget.HorizontalScrollView;

import java.util.TimerTask;

final class ScrollFadeTask extends TimerTask
{
    final EditImageActivityNew activity;
    final HorizontalScrollView scrollView;

    ScrollFadeTask(EditImageActivityNew activity, HorizontalScrollView scrollview)
    {
        super();
        this.activity = activity;
        scrollView = scrollview;
    }

    @Override
    public final void run()
    {
        // Views must be touched on the UI thread, so the work is handed off instead of running
        // here.
        activity.runOnUiThread(new ScrollNudgeRunnable2(this));
    }
}
