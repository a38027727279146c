/*
 * Reports a FadeToBlackFrameLayout fade to an OnFadeListener, using the layout's cancelled flag to
 * tell a cancelled animation from one that ran to its end.
 */
package com.galledor.cam.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FadeAnimatorListener extends AnimatorListenerAdapter
{
	final FadeToBlackFrameLayout layout;
	final FadeToBlackFrameLayout.OnFadeListener listener;

	FadeAnimatorListener(FadeToBlackFrameLayout layout, FadeToBlackFrameLayout.OnFadeListener listener)
	{
		this.layout = layout;
		this.listener = listener;
	}

	public final void onAnimationCancel(Animator animation)
	{
		// Android calls onAnimationEnd after onAnimationCancel, so this flag makes that end call
		// skip hiding the layout and the completion callback.
		this.layout.cancelled = true;
		animation.removeAllListeners();
	}

	public final void onAnimationEnd(Animator animation)
	{
		super.onAnimationEnd(animation);
		if(!this.layout.cancelled)
		{
			// GONE hides the layout and frees its space.
			this.layout.setVisibility(View.GONE);
			this.layout.overlay.animate().setListener(null);
			this.listener.onFadeComplete();
		}
		// Cleared in every case so the next fade starts uncancelled.
		this.layout.cancelled = false;
	}

	public final void onAnimationStart(Animator animation) { this.listener.onFadeStart(); }
}
