/*
 * List counterpart of the single-fragment push listener. When the pager's scroll transition
 * completes, it posts a PushFragmentsRunnable with a 50 ms delay on a new Handler for the current
 * thread's looper.
 */
package com.galledor.cam.navigation;

import android.os.Handler;

import java.util.List;

final class PushFragmentsTransitionListener implements PagerScrollListener.OnTransitionCompleteListener
{
    final NavigationBaseActivity activity;
    final List fragments;

    PushFragmentsTransitionListener(final NavigationBaseActivity activity, final List fragments)
    {
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public final void onTransitionComplete()
    {
        new Handler().postDelayed(new PushFragmentsRunnable(this), 50L);
    }
}
