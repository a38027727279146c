/*
 * Forwards a thumbnail-ready broadcast to the grid activity, unpacking the image id, name, cached
 * size and sync flag from the intent extras.
 */
package com.galledor.cam.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.library.CachedSize;

final class ImageInfoReceiver
    extends BroadcastReceiver
{
    final ImageGridActivity gridActivity;

    /**
     * Instantiates a new Image info receiver.
     *
     * @param activity The associated ImageGridActivity instance.
     */
    ImageInfoReceiver(ImageGridActivity activity)
    {
        super();
        this.gridActivity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String imageId = intent.getStringExtra("image_id");
        String imageName = intent.getStringExtra("image_name");
        CachedSize size = (CachedSize) intent.getSerializableExtra("image_size");
        // A missing is_sync extra counts as true; missing string extras arrive as null, and a
        // missing size arrives as null.
        boolean isSync = intent.getBooleanExtra("is_sync", true);
        ImageGridActivity.onThumbnailReady(gridActivity, imageId, imageName, size, isSync);
    }
}
