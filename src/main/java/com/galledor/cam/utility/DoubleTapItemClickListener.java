package com.galledor.cam.utility;

import android.view.View;
import android.widget.AdapterView;

final class DoubleTapItemClickListener implements AdapterView.OnItemClickListener
{
	final DragNDropListView listView;

	DoubleTapItemClickListener(DragNDropListView paramDragNDropListView) { this.listView = paramDragNDropListView; }

	/**
	 * Two taps on the same position less than doubleTapTimeout ms apart fire onDoubleTap and clear
	 * the pending tap.
	 */
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		this.listView.pendingPosition = paramInt;
		if(!this.listView.tapPending)
		{
			this.listView.tapPending = true;
			this.listView.lastPosition = this.listView.pendingPosition;
			this.listView.lastTapTime = System.currentTimeMillis();
			return;
		}
		if((this.listView.lastPosition == this.listView.pendingPosition) &&
				(System.currentTimeMillis() - this.listView.lastTapTime < DragNDropListView.doubleTapTimeout))
		{
			this.listView.itemDoubleTapListener.onDoubleTap(paramAdapterView, paramView, this.listView.pendingPosition);
			this.listView.tapPending = false;
			return;
		}
		// A tap on another position, or after the timeout, becomes the new first tap.
		this.listView.tapPending = true;
		this.listView.lastPosition = this.listView.pendingPosition;
		this.listView.lastTapTime = System.currentTimeMillis();
	}
}
