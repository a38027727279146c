/*
 * Click handler that forwards a save-option tap to the activity's saveOptionClicked. The tap is
 * ignored while a filter is in progress.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

final class SaveOptionClickListener implements View.OnClickListener
{
    final EditImageActivity activity;

    SaveOptionClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (!activity.filterInProgress)
        {
            activity.saveOptionClicked();
        }
    }
}
