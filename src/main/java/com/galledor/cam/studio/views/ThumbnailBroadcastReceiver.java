/*
 * Unpacks one thumbnail broadcast and forwards all four values to the fragment's
 * StudioRecyclerView in a single call.
 */
package com.galledor.cam.studio.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.library.CachedSize;

/**
 * Passes the thumbnail intent extras through to the StudioRecyclerView.
 */
final class ThumbnailBroadcastReceiver extends BroadcastReceiver {

    final StudioFragment fragment;

    ThumbnailBroadcastReceiver(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String imageId = intent.getStringExtra("image_id");
        String imageName = intent.getStringExtra("image_name");
        // getSerializableExtra returns null when the key is absent, and a value of another type
        // fails this cast with ClassCastException.
        CachedSize size = (CachedSize) intent.getSerializableExtra("image_size");
        // The sync flag defaults to true when the sender omits it.
        boolean isSync = intent.getBooleanExtra("is_sync", true);
        ((StudioRecyclerView) fragment.recyclerViewContainer)
                .handleThumbnailBroadcast(imageId, imageName, size, isSync);
    }
}
