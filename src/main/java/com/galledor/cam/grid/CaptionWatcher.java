package com.galledor.cam.grid;

import com.galledor.cam.utility.SimpleTextWatcher;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class CaptionWatcher extends SimpleTextWatcher
{

    final GridEditImageActivity activity;

    CaptionWatcher(GridEditImageActivity grideditimageactivity)
    {
        activity = grideditimageactivity;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // The location button is made invisible (4, keeping its space) while there is caption
        // text, and made visible again (0) once the caption is empty.
        if (charsequence.length() > 0 && activity.locationButton.getVisibility() == 0)
        {
            activity.locationButton.setVisibility(4);
        } else
        if (charsequence.length() == 0 && activity.locationButton.getVisibility() == 4)
        {
            activity.locationButton.setVisibility(0);
            return;
        }
    }
}
