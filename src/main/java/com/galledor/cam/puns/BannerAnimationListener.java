/*
 * Animator callback for a Banner. When the animation starts it detaches the banner view's click
 * listener, so no click is handled mid-animation. When the animation ends it hides and removes the
 * banner using the stored Context.
 */
package com.galledor.cam.puns;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

final class BannerAnimationListener extends AnimatorListenerAdapter
{
    final Banner banner;
    final Context context;

    BannerAnimationListener(Banner banner, Context context)
    {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public final void onAnimationStart(Animator animation)
    {
        // Stop handling clicks once the animation starts
        banner.banner.setOnClickListener(null);
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        banner.hideBannerAndRemove(context);
    }
}
