/*
 * Ends a double-tap save to the library. On success or error it first re-enables saving on the
 * controller, then uses the activity, held only weakly, for follow-up work. Success records a
 * ContentSavedToLibraryEvent with the image and site ids, and failure logs the error body and
 * shows an error banner. Either path skips the activity work when the activity has already been
 * collected.
 */
package com.galledor.cam.detail.grid;

import android.app.Activity;

import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSavedToLibraryEvent;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper.OnCompleteListener;

import java.lang.ref.WeakReference;

import com.galledor.cam.R;

import org.json.JSONObject;

final class SaveToBinCompleteListener implements OnCompleteListener {
    final GridDetailController controller;
    /**
     * Raw WeakReference; the referent is cast to Activity when read, and to VscoActivity on the
     * error path.
     */
    final WeakReference reference;
    final FeedModel model;

    SaveToBinCompleteListener(GridDetailController controller, WeakReference reference,
                              FeedModel model)
    {

        this.controller = controller;
        this.reference = reference;
        this.model = model;
    }

    @Override
    public final void onComplete(JSONObject obj)
    {
        // Saving is re-enabled before the activity check, so later double taps work even if the
        // activity is gone.
        controller.saveAllowed = true;

        final Activity activity = (Activity) reference.get();

        if (activity != null)
        {
            A.with(activity)
                    .track(new ContentSavedToLibraryEvent(
                            model.getImageId(),
                            model.getSiteId()
                    ));
        }
    }

    @Override
    public final void onError(NetworkResult error, JSONObject obj)
    {
        if (obj != null)
        {
            // optString tolerates a missing key, so a partial error body is still logged.
            String errorType = obj.optString("errorType");
            String description = obj.optString("description");
            C.e(GridDetailController.LOG_TAG, String.format(
                    "API error trying to save image to bin from detail view: %s %s",
                    errorType, description));
        }
        else
        {
            C.e(GridDetailController.LOG_TAG, "API error trying to save image to " +
                                     "bin in detail view with null error result");
        }

        // The error path also re-enables saving, so a failed request never blocks later saves.
        controller.saveAllowed = true;

        final Activity activity = (Activity) reference.get();

        // The banner cast needs a VscoActivity, which the controller's double-tap path always
        // supplies.
        if (activity != null)
        {
            ((VscoActivity) activity).showErrorBanner(
                    activity.getString(R.string.share_menu_library_save_error));
        }
    }
}
