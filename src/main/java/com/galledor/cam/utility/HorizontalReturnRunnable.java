package com.galledor.cam.utility;

final class HorizontalReturnRunnable implements Runnable
{
	final CustomPullToRefresh refresh;

	HorizontalReturnRunnable(CustomPullToRefresh paramCustomPullToRefresh) { this.refresh = paramCustomPullToRefresh; }

	/**
	 * Start position is currentOffset plus top padding, e.g. offset 30 with padding 10 gives 40.
	 */
	public final void run()
	{
		CustomPullToRefresh.access$3700(this.refresh);
		int i = this.refresh.currentOffset + this.refresh.getPaddingTop();
		CustomPullToRefresh.access$3100(this.refresh, i, this.refresh.horizontalListener);
	}
}
