/*
 * Runs when an onboarding view's dismiss fade ends and detaches the view from its parent.
 */
package com.galledor.cam.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

final class DismissAnimatorListener extends AnimatorListenerAdapter
{
    final VscoOnboardingView view;

    DismissAnimatorListener(VscoOnboardingView vscoonboardingview)
    {
        super();
        view = vscoonboardingview;
    }

    public final void onAnimationEnd(Animator animator)
    {
        ViewGroup viewgroup = (ViewGroup)view.getParent();
        // The parent can be null if the view was already detached, in which case there is nothing
        // to remove.
        if (viewgroup != null)
        {
            viewgroup.removeView(view);
        }
    }
}
