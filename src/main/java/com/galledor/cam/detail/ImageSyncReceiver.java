/*
 * Refreshes the library detail pages when a broadcast reports a cached image, reading the image
 * size and the is_sync flag from its extras.
 */
package com.galledor.cam.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.library.CachedSize;

final class ImageSyncReceiver extends BroadcastReceiver {
    final LibraryDetailActivity activity;

    ImageSyncReceiver(LibraryDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        CachedSize image_size = (CachedSize) intent.getSerializableExtra("image_size");
        boolean failed = intent.getBooleanExtra("is_sync", false);

        // Only notify the pager adapter for full-size images that didn't come from a sync
        if (image_size == CachedSize.OneUp && !failed) {
            // The adapter is set in prepareViewPager, so a broadcast that arrives before then
            // finds null and is skipped; a missing is_sync extra counts as false.
            if (activity.viewPager.getAdapter() != null) activity.viewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
