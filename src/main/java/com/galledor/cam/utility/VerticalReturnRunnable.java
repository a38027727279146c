/*
 * Marks the refresh view as returning, then animates it from currentOffset plus top padding to its
 * final position, passing verticalListener.
 */
package com.galledor.cam.utility;

final class VerticalReturnRunnable implements Runnable
{
	final CustomPullToRefresh refresh;

	VerticalReturnRunnable(CustomPullToRefresh refresh) { this.refresh = refresh; }

	public final void run()
	{
		this.refresh.startReturning();
		int i = this.refresh.currentOffset + this.refresh.getPaddingTop();
		this.refresh.animateOffsetToFinalPosition(i, this.refresh.verticalListener);
	}
}
