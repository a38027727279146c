/*
 * Takes the result of a database string query and puts its first entry into the model as the
 * thumbnail image id. A failure only logs a fixed message under the controller's log tag.
 */
package com.galledor.cam.oldcamera;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseStringAsyncTask;

import java.util.List;

final class LastTakenPhotoIdCallback implements DatabaseStringAsyncTask.OnCompleteListener
{
    final CameraViewController controller;

    LastTakenPhotoIdCallback(CameraViewController cv)
    {
        controller = cv;
    }

    @Override
    public final void onComplete(List<String> result)
    {
        // A null or empty result leaves the current thumbnail id as it is.
        if (result != null && !result.isEmpty())
        {
            controller.model.setThumbnailImageId(result.get(0));
        }
    }

    @Override
    public final void onFailure(String message)
    {
        C.e(CameraViewController.logTag, "Failed to fetch the last taken photo id.");
    }
}
