/*
 * Posted task that pushes the listener's single fragment onto its section's stack through the
 * activity's pager adapter.
 */
package com.galledor.cam.navigation;

final class PushFragmentRunnable implements Runnable
{
    final PushFragmentTransitionListener listener;

    PushFragmentRunnable(final PushFragmentTransitionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        listener.activity.pagerAdapter.pushVscoFragmentToStack(listener.fragment);
    }
}
