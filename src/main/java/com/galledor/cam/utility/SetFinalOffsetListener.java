/*
 * When its animation ends, sets the refresh view's currentOffset to finalOffset, which later
 * return runnables read as their starting point.
 */
package com.galledor.cam.utility;

import android.view.animation.Animation;

final class SetFinalOffsetListener extends AnimationEndListener
{
	final CustomPullToRefresh refresh;

	SetFinalOffsetListener(CustomPullToRefresh refresh)
	{
		super((byte)0);
		this.refresh = refresh;
	}

	public final void onAnimationEnd(Animation animation)
	{
		this.refresh.currentOffset = this.refresh.finalOffset;
	}
}
