/*
 * Tap handler on the older edit screen that acts on the slider panel's state. An expanded panel is
 * left for the tools or presets panel, and a collapsed one is expanded.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// ApplyOrCancelClickListener
//--------------------------------------------------------------------------------------------------

final class ApplyOrCancelClickListener implements View.OnClickListener
{
    final EditImageActivity activity;

    ApplyOrCancelClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // The toolMode flag picks the panel shown: the tools panel when it is true, the presets
        // panel when it is false.
        if (activity.panelExpanded)
        {
            if (activity.toolMode)
            {
                activity.showToolsPanel();
            }
            else
            {
                activity.showPresetsPanel();
            }
        }
        else
        {
            // When the panel is not expanded, the tap expands the slider panel and changes no
            // other panel.
            activity.expandSliderPanel();
        }
    }
}
