package com.galledor.cam.utility;

import android.view.animation.Animation;

final class ResetOffsetListener extends AnimationEndListener
{
	final CustomPullToRefresh refresh;

	ResetOffsetListener(CustomPullToRefresh paramCustomPullToRefresh)
	{
		super((byte)0);
		this.refresh = paramCustomPullToRefresh;
	}

	/**
	 * Records 0 as the resting offset only once the animation has ended.
	 */
	public final void onAnimationEnd(Animation paramAnimation)
	{
		this.refresh.currentOffset = 0;
	}
}
