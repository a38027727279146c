package com.galledor.cam.fullscreen;

import android.view.View;

/**
 * If the bottom panel is closed, the first tap only opens it. Later taps switch view based on
 * toolsSelected.
 */
final class ToggleClickListener implements View.OnClickListener
{
    final EditImageActivityNew activity;

    ToggleClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.bottomPanelShown)
        {
            if (activity.toolMode)
            {
                activity.switchToTools();
            }
            else
            {
                activity.switchToPresets();
            }
        }
        else
        {
            activity.openBottomPanel();
        }
    }
}
