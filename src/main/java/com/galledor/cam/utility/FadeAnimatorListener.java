package com.galledor.cam.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FadeAnimatorListener extends AnimatorListenerAdapter
{
	final FadeToBlackFrameLayout layout;
	final FadeToBlackFrameLayout.OnFadeListener listener;

	FadeAnimatorListener(FadeToBlackFrameLayout paramFadeToBlackFrameLayout, FadeToBlackFrameLayout.OnFadeListener paramOnFadeListener)
	{
		this.layout = paramFadeToBlackFrameLayout;
		this.listener = paramOnFadeListener;
	}

	public final void onAnimationCancel(Animator paramAnimator)
	{
		// Marks the cancel so onAnimationEnd, if it still runs, skips hiding and onFadeComplete.
		this.layout.cancelled = true;
		paramAnimator.removeAllListeners();
	}

	public final void onAnimationEnd(Animator paramAnimator)
	{
		super.onAnimationEnd(paramAnimator);
		if(!this.layout.cancelled)
		{
			// 8 is View.GONE, hiding the layout and freeing its space.
			this.layout.setVisibility(8);
			this.layout.overlay.animate().setListener(null);
			this.listener.onFadeComplete();
		}
		// Reset for the next fade, whether or not this one was cancelled.
		this.layout.cancelled = false;
	}

	public final void onAnimationStart(Animator paramAnimator) { this.listener.onFadeStart(); }
}
