/*
 * Broadcast receiver that reacts to an image-deletion broadcast. When the deleted ID matches the
 * image being edited, it shows an error dialog whose dismiss listener is an EditDismissListener.
 */
package com.galledor.cam.fullscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class ImageDeletedReceiver extends BroadcastReceiver
{
    final EditImageActivity activity;

    ImageDeletedReceiver(EditImageActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String s = intent.getStringExtra("image_id");
        // With a non-null imageID, a broadcast lacking the "image_id" extra yields null, which
        // never matches, so it is ignored.
        if (activity.imageID.equals(s))
        {
            Utility.showErrorMessage(context.getString(R.string.sync_image_deleted_while_editing), activity, new EditDismissListener(this));
        }
    }
}
