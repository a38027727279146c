/*
 * Forwards a delete notification to the fragment's list. The image id extra is read from the
 * intent and handed to the recycler container, which is cast to StudioRecyclerView on every
 * receipt.
 */
package com.galledor.cam.studio.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the image id extra through to the StudioRecyclerView.
 */
final class DeleteBroadcastReceiver extends BroadcastReceiver {

    final StudioFragment fragment;

    DeleteBroadcastReceiver(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // getStringExtra yields null when the extra is missing, and that null is passed on
        // unchanged.
        String imageId = intent.getStringExtra("image_id");
        ((StudioRecyclerView) fragment.recyclerViewContainer).handleDeleteBroadcast(imageId);
    }
}
