/*
 * Animator callback that calls removeWithAnimation on an ExploreIntroBanner, with the stored
 * Context, once the animation ends. Other animator events keep the adapter's default behavior.
 */
package com.galledor.cam.puns;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

final class ExploreIntroAnimatorListener extends AnimatorListenerAdapter
{
    final ExploreIntroBanner banner;
    final Context context;

    ExploreIntroAnimatorListener(ExploreIntroBanner banner, Context context)
    {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        banner.removeWithAnimation(context);
    }
}
