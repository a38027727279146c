package com.galledor.cam.utility;

import android.view.animation.Animation;

final class SetFinalOffsetListener extends AnimationEndListener
{
	final CustomPullToRefresh refresh;

	SetFinalOffsetListener(CustomPullToRefresh paramCustomPullToRefresh)
	{
		super((byte)0);
		this.refresh = paramCustomPullToRefresh;
	}

	/**
	 * Records finalOffset as the resting offset only once the animation has ended.
	 */
	public final void onAnimationEnd(Animation paramAnimation)
	{
		this.refresh.currentOffset = this.refresh.finalOffset;
	}
}
