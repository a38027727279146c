/*
 * Posted task that pushes the listener's fragment list through the adapter, which throws
 * IllegalArgumentException if the list mixes sections.
 */
package com.galledor.cam.navigation;

final class PushFragmentsRunnable implements Runnable
{
    final PushFragmentsTransitionListener listener;

    PushFragmentsRunnable(final PushFragmentsTransitionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        listener.activity.pagerAdapter.pushVscoFragmentsToStack(listener.fragments);
    }
}
