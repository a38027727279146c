package com.galledor.cam.utility;

final class ReturnToOffsetRunnable implements Runnable
{
	final CustomPullToRefresh refresh;

	ReturnToOffsetRunnable(CustomPullToRefresh paramCustomPullToRefresh) { this.refresh = paramCustomPullToRefresh; }

	/**
	 * Same steps as HorizontalReturnRunnable: start at currentOffset plus top padding, with
	 * horizontalListener.
	 */
	public final void run()
	{
		CustomPullToRefresh.access$3700(this.refresh);
		int i = this.refresh.currentOffset + this.refresh.getPaddingTop();
		CustomPullToRefresh.access$3100(this.refresh, i, this.refresh.horizontalListener);
	}
}
