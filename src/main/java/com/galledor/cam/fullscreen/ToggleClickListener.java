package com.galledor.cam.fullscreen;

import android.view.View;

/**
 * The show/hide button: a tap opens the closed bottom panel, and a tap on the open panel lowers
 * it back to the tray that toolMode names.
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
