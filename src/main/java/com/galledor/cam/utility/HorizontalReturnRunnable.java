/*
 * Marks the refresh view as returning and animates it from its current offset plus top padding
 * back to its start position, passing horizontalListener.
 */
package com.galledor.cam.utility;

final class HorizontalReturnRunnable implements Runnable
{
	final CustomPullToRefresh refresh;

	HorizontalReturnRunnable(CustomPullToRefresh refresh) { this.refresh = refresh; }

	public final void run()
	{
		this.refresh.startReturning();
		int i = this.refresh.currentOffset + this.refresh.getPaddingTop();
		this.refresh.animateOffsetToStartPosition(i, this.refresh.horizontalListener);
	}
}
