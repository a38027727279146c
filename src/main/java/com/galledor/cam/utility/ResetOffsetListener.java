/*
 * When its animation ends, records the refresh view's currentOffset as 0, so runnables that start
 * from currentOffset begin at zero.
 */
package com.galledor.cam.utility;

import android.view.animation.Animation;

final class ResetOffsetListener extends AnimationEndListener
{
	final CustomPullToRefresh refresh;

	ResetOffsetListener(CustomPullToRefresh refresh)
	{
		super((byte)0);
		this.refresh = refresh;
	}

	public final void onAnimationEnd(Animation animation)
	{
		this.refresh.currentOffset = 0;
	}
}
