/*
 * Click handler that resets the prospective photo and refilters so the preview shows that reset
 * state. It then collapses the slider panel.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

final class ResetClickListener implements View.OnClickListener
{
    final EditImageActivity activity;

    ResetClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.resetProspectivePhoto();
        activity.filterImage();
        activity.collapseSliderPanel();
    }
}
