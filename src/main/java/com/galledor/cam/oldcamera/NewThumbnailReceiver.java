/*
 * Listens for thumbnail broadcasts carrying an image id, name and cached size. When they describe
 * the ThreeUp-sized image named normal, it stores that id in the model as the camera thumbnail.
 */
package com.galledor.cam.oldcamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.library.CachedSize;

final class NewThumbnailReceiver extends BroadcastReceiver
{
    final CameraViewController controller;

    NewThumbnailReceiver(CameraViewController cv)
    {
        controller = cv;
    }

    NewThumbnailReceiver(CameraViewController cv, byte ignored)
    {
        this(cv);
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String id = intent.getStringExtra("image_id");
        String name = intent.getStringExtra("image_name");
        CachedSize size = (CachedSize) intent.getSerializableExtra("image_size");
        // A broadcast missing any of the three extras changes nothing. For example, an intent with
        // an id and a name but no size is ignored.
        if (id != null && name != null && size != null)
        {
            // only refresh the thumbnail if it is the correct one
            boolean isThumbnail = size.equals(CachedSize.ThreeUp) &&
                                  name.equals("normal");
            // A ThreeUp image with any other name, or a normal image of another size, leaves the
            // thumbnail id unchanged.
            if (isThumbnail)
            {
                controller.model.setThumbnailImageId(id);
            }
        }
    }
}
