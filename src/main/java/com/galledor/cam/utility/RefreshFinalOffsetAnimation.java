/*
 * Animation that moves the pull-to-refresh target from startOffset toward targetOffset +
 * finalOffset, shifting it each frame by the gap from its current top.
 */
package com.galledor.cam.utility;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class RefreshFinalOffsetAnimation extends Animation
{
	final CustomPullToRefresh refresh;

	RefreshFinalOffsetAnimation(CustomPullToRefresh refresh) { this.refresh = refresh; }

	public final void applyTransformation(float interpolatedTime, Transformation t)
	{
		int i;
		// With startOffset 0, targetOffset 50 and finalOffset 20, time 0.5 gives 0 + (int)(0.5 *
		// 70) = 35; if start already equals the end, the target goes to finalOffset.
		if(this.refresh.startOffset != this.refresh.targetOffset + this.refresh.finalOffset)
			i = this.refresh.startOffset + (int)(interpolatedTime * (this.refresh.targetOffset + this.refresh.finalOffset - this.refresh.startOffset));
		else
			i = this.refresh.finalOffset;
		// j is the shift that brings the current top to position i.
		int j = i - this.refresh.target.getTop();
		int k = this.refresh.target.getTop();
		// Never move the target above the top edge
		if(j + k < 0)
			j = 0 - k;
		this.refresh.setTargetOffsetTopAndBottom(j);
	}
}
