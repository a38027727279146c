/*
 * Attached only to the closing slide. Setting the view to GONE when that slide ends matters
 * because the included presets view opens again only while it is not VISIBLE.
 */
package com.galledor.cam.billing.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class IncludedPresetsHideOnEndListener extends AnimatorListenerAdapter
{
    final IncludedPresetsView view;

    IncludedPresetsHideOnEndListener(IncludedPresetsView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        //Hide the view after it has finished animating.
        view.setVisibility(View.GONE);
    }
}
