/*
 * Runs after a pasted photo has been saved. It queues a job that rebuilds that photo's filtered
 * thumbnails, passing the local broadcast manager, and then flags the photo for sync and pushes
 * it. A failed save is only logged, so neither step runs.
 */
package com.galledor.cam.gallery.copy_paste;

import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.DatabaseAsyncTask;
import com.galledor.cam.sync.VscoSyncPusher;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

final class PasteSaveListener
    implements DatabaseAsyncTask.OnCompleteListener
{
    final CopyPasteController controller;
    final VscoPhoto photo;

    PasteSaveListener(CopyPasteController controller, VscoPhoto photo)
    {
        super();
        this.controller = controller;
        this.photo = photo;
    }

    @Override
    public final void onComplete()
    {
        ImageCache
            .getInstance(controller.context)
            .addFilteredThumbnailsJob((controller).context, photo.getImageUUID(), LocalBroadcastManager.getInstance(controller.context));

        VscoSyncPusher.flagAndPushVscoPhoto(photo, controller.context);
    }

    @Override
    public final void onFailure(String message)
    {
        C.e(CopyPasteController.LOG_TAG, "Saving pasted edits failed: " + message);
    }
}
