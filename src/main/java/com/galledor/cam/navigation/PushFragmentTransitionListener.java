/*
 * When the pager's scroll transition completes, posts a PushFragmentRunnable on a new Handler for
 * the calling thread's looper. The fragment is therefore pushed 50 ms later, outside the scroll
 * callback.
 */
package com.galledor.cam.navigation;

import android.os.Handler;

final class PushFragmentTransitionListener implements PagerScrollListener.OnTransitionCompleteListener
{
    final NavigationBaseActivity activity;
    final VscoFragment fragment;

    PushFragmentTransitionListener(final NavigationBaseActivity activity, final VscoFragment frag)
    {
        this.activity = activity;
        this.fragment = frag;
    }

    @Override
    public final void onTransitionComplete()
    {
        new Handler().postDelayed(new PushFragmentRunnable(this), 50L);
    }
}
