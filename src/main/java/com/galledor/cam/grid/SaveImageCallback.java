/*
 * Listener for the image description save request. On success it copies the activity's description
 * and showLocation into its image model, returns the model and detailImagePosition with result
 * code 2, and finishes. On failure it reports the error JSON, then shows the failure or finishes,
 * depending on the NAVIGATION flag.
 */
package com.galledor.cam.grid;

import android.content.Intent;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class SaveImageCallback
        implements NetworkTaskWrapper.OnCompleteListener
{

    final GridEditImageActivity activity;

    SaveImageCallback(GridEditImageActivity grideditimageactivity)
    {
        activity = grideditimageactivity;
    }

    @Override
    public final void onComplete(JSONObject jsonobject)
    {
        // The saved message shows only when NAVIGATION is off, but the result is returned and the
        // activity finishes either way.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ^ true)
        {
            activity.showSavingSucceeded();
        }
        Intent intent = new Intent();
        activity.imageModel.setDescription(activity.description);
        activity.imageModel.setShowLocation(activity.showLocation);
        intent.putExtra("USER_IMAGE_MODEL_BUNDLE_KEY", activity.imageModel);
        intent.putExtra("detailImagePosition", activity.detailImagePosition);
        activity.setResult(2, intent);
        activity.finish();
    }

    @Override
    public final void onError(NetworkTaskInterface.NetworkResult networkresult, JSONObject jsonobject)
    {
        String message;
        // A null error body becomes an empty string, so the formatted message never contains null.
        if (jsonobject != null)
        {
            message = jsonobject.toString();
        } else
        {
            message = "";
        }
        C.e("GridEditImageActivity", String.format("Failed to save image description: %s", new Object[] {
            message
        }));
        // With NAVIGATION off, the activity stays open and shows the failure; with it on, the
        // screen simply closes.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ^ true)
        {
            activity.showSavingFailed();
            return;
        } else
        {
            activity.finish();
            return;
        }
    }
}
