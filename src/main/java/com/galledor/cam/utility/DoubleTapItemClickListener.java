/*
 * Turns item clicks on a DragNDropListView into double-tap events, keeping the pending tap, its
 * position and its time in the list view's own fields.
 */
package com.galledor.cam.utility;

import android.view.View;
import android.widget.AdapterView;

final class DoubleTapItemClickListener implements AdapterView.OnItemClickListener
{
	final DragNDropListView listView;

	DoubleTapItemClickListener(DragNDropListView listView) { this.listView = listView; }

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		this.listView.pendingPosition = position;
		// First tap of a pair: remember its position and time and wait for another.
		if(!this.listView.tapPending)
		{
			this.listView.tapPending = true;
			this.listView.lastPosition = this.listView.pendingPosition;
			this.listView.lastTapTime = System.currentTimeMillis();
			return;
		}
		// A second tap counts only on the same position and within doubleTapTimeout ms; with a
		// timeout of 300, taps at 0 and 200 fire, taps at 0 and 400 do not.
		if((this.listView.lastPosition == this.listView.pendingPosition) &&
				(System.currentTimeMillis() - this.listView.lastTapTime < DragNDropListView.doubleTapTimeout))
		{
			this.listView.itemDoubleTapListener.onDoubleTap(parent, view, this.listView.pendingPosition);
			this.listView.tapPending = false;
			return;
		}
		// Otherwise this tap becomes the new first tap, so a late tap or one on another row starts
		// a fresh pair.
		this.listView.tapPending = true;
		this.listView.lastPosition = this.listView.pendingPosition;
		this.listView.lastTapTime = System.currentTimeMillis();
	}
}
