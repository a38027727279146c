/*
 * Receives the photos fetched for a paste, records an analytics event with their count and applies
 * the clipboard edits to each one; a failure is only logged.
 */
package com.galledor.cam.gallery.copy_paste;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.LibraryEditPastedEvent;
import com.galledor.cam.sync.DatabaseVscoPhotoAsyncTask;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

final class PasteFetchListener
    implements DatabaseVscoPhotoAsyncTask.OnCompleteListener
{
    final CopyPasteController controller;

    PasteFetchListener(CopyPasteController controller)
    {
        super();
        this.controller = controller;
    }

    @Override
    public final void onComplete(List<VscoPhoto> result)
    {
        // A null result skips both the tracking and the pasting.
        if (result != null) {
            A.with(controller.context).track(new LibraryEditPastedEvent(result.size()));

            // Each photo gets its own save call and its own save listener.
            for (VscoPhoto photo : result) {
                controller.pasteCopiedEditStackOnToPhoto(photo);
            }
        }
    }

    @Override
    public final void onFailure(String message)
    {
        C.e(CopyPasteController.LOG_TAG, "Getting photos from UUIDs failed: " + message);
    }
}
