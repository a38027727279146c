/*
 * Gives touch feedback on the library thumbnail. It drops to 40 percent opacity on focus and
 * returns to full opacity when the touch moves out. A completed tap restores full opacity and
 * closes the camera screen through the controller.
 */
package com.galledor.cam.oldcamera;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class LibraryThumbnailTouchListener extends VscoOnTouchListener
{
    final CameraView cameraView;

    LibraryThumbnailTouchListener(CameraView cv)
    {
        cameraView = cv;
    }

    @Override
    public final void onFocus(View v)
    {
        cameraView.libraryThumbnailImage.setAlpha(0.4f);
    }

    @Override
    public final void onMovingOutTheView(View v)
    {
        cameraView.libraryThumbnailImage.setAlpha(1f);
    }

    @Override
    public final void onClick(View v)
    {
        cameraView.libraryThumbnailImage.setAlpha(1f);
        cameraView.controller.handleClosingCameraActivity(cameraView.activity);
    }
}
