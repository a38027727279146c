/*
 * Handles sync-status broadcasts exactly as PhotoSyncInfoBroadcastReceiver does: the image_id
 * extra goes to updatePhotoSyncInformation on the fragment's StudioRecyclerView.
 */
package com.galledor.cam.studio.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PhotoSyncStatusBroadcastReceiver extends BroadcastReceiver {

    final StudioFragment fragment;

    PhotoSyncStatusBroadcastReceiver(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String imageId = intent.getStringExtra("image_id");
        ((StudioRecyclerView) fragment.recyclerViewContainer).updatePhotoSyncInformation(imageId);
    }

}
