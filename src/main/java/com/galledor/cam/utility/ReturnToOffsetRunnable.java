/*
 * Marks the refresh view as returning, then animates it from currentOffset plus top padding back
 * to its start position, passing horizontalListener.
 */
package com.galledor.cam.utility;

final class ReturnToOffsetRunnable implements Runnable
{
	final CustomPullToRefresh refresh;

	ReturnToOffsetRunnable(CustomPullToRefresh refresh) { this.refresh = refresh; }

	public final void run()
	{
		this.refresh.startReturning();
		int i = this.refresh.currentOffset + this.refresh.getPaddingTop();
		this.refresh.animateOffsetToStartPosition(i, this.refresh.horizontalListener);
	}
}
