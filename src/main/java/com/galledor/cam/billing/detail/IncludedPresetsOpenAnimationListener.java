/*
 * Listener for the slide used when the NAVIGATION flag is off. When the slide starts, it also
 * starts the header height animation and fades the header text and close X in opposite directions,
 * so that one replaces the other.
 */
package com.galledor.cam.billing.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

final class IncludedPresetsOpenAnimationListener extends AnimatorListenerAdapter
{
    final IncludedPresetsView view;
    final boolean open;

    IncludedPresetsOpenAnimationListener(final IncludedPresetsView view, final boolean open)
    {
        this.view = view;
        this.open = open;
    }

    @Override
    public final void onAnimationStart(Animator animation)
    {
        // Implements the header view height transformation and applies
        // fades to the header text and close X.
        super.onAnimationStart(animation);
        view.headerView.startAnimation(view.heightAnimation);

        // The header text fades out when opening and back in when closing, and only while the
        // NAVIGATION flag is disabled; the close X below always fades the opposite way.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            view.headerTextView
                    .animate()
                    .alpha(open ? 0f : 1f)
                    .setDuration(300L)
                    .start();
        }

        view.closeButton
                .animate()
                .alpha(open ? 1f : 0f)
                .setDuration(300L)
                .start();
    }
}
