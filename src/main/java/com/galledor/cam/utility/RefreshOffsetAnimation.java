/*
 * Animation that moves the pull-to-refresh target from startOffset to targetOffset, or to 0 when
 * the two already match, shifting it each frame by the gap from its current top.
 */
package com.galledor.cam.utility;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class RefreshOffsetAnimation extends Animation
{
	final CustomPullToRefresh refresh;

	RefreshOffsetAnimation(CustomPullToRefresh refresh) { this.refresh = refresh; }

	public final void applyTransformation(float interpolatedTime, Transformation t)
	{
		int i;
		// With startOffset 80 and targetOffset 0, time 0.25 gives 80 + (int)(-80 * 0.25) = 60.
		if(this.refresh.startOffset != this.refresh.targetOffset)
			i = this.refresh.startOffset + (int)((this.refresh.targetOffset - this.refresh.startOffset) * interpolatedTime);
		else
			i = 0;
		int j = i - this.refresh.target.getTop();
		int k = this.refresh.target.getTop();
		// Never move the target above the top edge
		if(j + k < 0)
			j = 0 - k;
		this.refresh.setTargetOffsetTopAndBottom(j);
	}
}
