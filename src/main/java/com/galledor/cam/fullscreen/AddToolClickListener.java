/*
 * Commits the current effect and then collapses the slider panel. A click has no effect while the
 * activity reports a filter in progress.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

final class AddToolClickListener implements View.OnClickListener
{
    final EditImageActivity activity;

    AddToolClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The whole action is skipped, not delayed; the user must click again once filtering ends.
        if (!activity.filterInProgress)
        {
            activity.addCurrentEffect();
            activity.collapseSliderPanel();
        }
    }
}
