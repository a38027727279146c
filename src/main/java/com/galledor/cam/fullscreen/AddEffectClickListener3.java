/*
 * Commits the current effect and then collapses the slider panel on any click. A click does
 * nothing while the activity's filterInProgress flag is set.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

final class AddEffectClickListener3 implements View.OnClickListener
{
    final EditImageActivity activity;

    AddEffectClickListener3(EditImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Skipping the click here keeps a running filter pass from being mixed with a commit.
        if (!activity.filterInProgress)
        {
            activity.addCurrentEffect();
            activity.collapseSliderPanel();
        }
    }
}
