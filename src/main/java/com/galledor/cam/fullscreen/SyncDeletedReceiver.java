/*
 * Broadcast receiver that checks whether a deleted image is the one being edited. If it is, the
 * receiver shows an error whose dismissal, through SyncDeletedDismissListener, closes the edit
 * screen.
 */
package com.galledor.cam.fullscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

//--------------------------------------------------------------------------------------------------
// SyncDeletedReceiver
//--------------------------------------------------------------------------------------------------

final class SyncDeletedReceiver extends BroadcastReceiver
{
    /**
     * The edit screen whose imageID is compared and which hosts the error dialog.
     */
    final EditImageActivityNew activity;

    SyncDeletedReceiver(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // The deleted image's id is read from the "image_id" extra. It may be null, which fails
        // the match below.
        String deletedId = intent.getStringExtra("image_id");

        //if the image that's being edited was deleted, show an error dialog
        if (activity.imageID.equals(deletedId))
        {
            // Nothing closes until the error is dismissed, and the dismiss listener does that
            // work.
            Utility.showErrorMessage(context.getString(R.string.sync_image_deleted_while_editing),
                                     activity,
                                     new SyncDeletedDismissListener(this));
        }
    }
}
