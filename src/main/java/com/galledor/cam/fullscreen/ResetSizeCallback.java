/*
 * EditCallback that, when called, resets the activity's preview image to its default size. It
 * keeps no state of its own.
 */
package com.galledor.cam.fullscreen;

final class ResetSizeCallback implements EditCallback
{
    final EditImageActivityNew activity;

    ResetSizeCallback(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReady()
    {
        activity.previewImage.resetImageSize();
    }
}
