/*
 * Tap handler that commits the perspective edit on the newer edit screen. It renders the current
 * geometry into the source bitmap through the GL view. It then submits a high-priority action that
 * processes that bitmap into the one-up cache and hides the GL surface through
 * PerspectiveApplyCallback when ready. Meanwhile the filtering flag is set, the effect is added
 * and the panel closes.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.imaging.ProcessImageIdAction;
import com.galledor.cam.library.CachedSize;

//--------------------------------------------------------------------------------------------------
// PerspectiveApplyClickListener
//--------------------------------------------------------------------------------------------------

final class PerspectiveApplyClickListener implements View.OnClickListener
{
    /**
     * The edit screen whose bitmap, edits and flags are read and changed.
     */
    final EditImageActivityNew activity;

    PerspectiveApplyClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // Without a source bitmap the tap does nothing.
        if (activity.sourceBitmap != null)
        {
            // The effect is updated before the bitmap is rendered.
            activity.updateEffect();

            // The GL output replaces sourceBitmap, so later drawing starts from the
            // already-transformed bitmap.
            activity.sourceBitmap = activity.glSurfaceView.apply(activity.sourceBitmap, activity.edits);

            BitmapLoadHandler handler = new BitmapLoadHandler(activity,new PerspectiveApplyCallback(this));

            // The processed result is stored for this image at the OneUp size under the
            // "one_up_base" key, using the prospective photo and HIGH priority. The activity is
            // both the context and the owner.
            ProcessImageIdAction processImageAction = new ProcessImageIdAction(activity,
                                                                               activity.sourceBitmap,
                                                                               activity.imageID,
                                                                               CachedSize.OneUp,
                                                                               "one_up_base",
                                                                               activity.prospectiveVscoPhoto,
                                                                               Priority.HIGH,
                                                                               activity,
                                                                               handler);

            // Geometric edits are turned off for this action because sourceBitmap already carries
            // the GL view's output. Only the vignette is run.
            processImageAction.setOnlyVignette(true);
            processImageAction.setShouldRunGeometricEdits(false);
            VscoCamApplication.IP_EXECUTOR.submit(processImageAction);
            // Filtering is set after submission. While it is true, the add-effect and save
            // handlers in this package ignore taps.
            activity.filtering = true;
            activity.addCurrentEffect();
            activity.closeBottomPanel();
        }
    }
}
