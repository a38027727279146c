/*
 * Gesture listener on the preview. Pressing and holding shows the original image, and releasing
 * restores the edited one. Taps, double taps and scaling are ignored.
 */
package com.galledor.cam.fullscreen;

import com.galledor.cam.utility.ScalableImage;

final class ImageLongPressListener implements ScalableImage.ScalableImageListener
{
    final EditImageActivityNew activity;

    ImageLongPressListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDoubleTap()
    {

    }

    @Override
    public final void onLongPressDown()
    {
        activity.showOriginalImage();
    }

    @Override
    public final void onLongPressUp()
    {
        // Restores only when showingOriginal is set, so a release that follows no switch to the
        // original leaves the preview alone.
        if (activity.showingOriginal)
        {
            activity.restoreEditedImage();
        }
    }

    @Override
    public final void onScale()
    {

    }

    @Override
    public final void onTap()
    {

    }
}
