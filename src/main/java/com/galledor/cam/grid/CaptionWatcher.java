package com.galledor.cam.grid;

import android.view.View;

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
        // The location button is made INVISIBLE (keeping its space) while there is caption
        // text, and made VISIBLE again once the caption is empty.
        if (charsequence.length() > 0 && activity.locationButton.getVisibility() == View.VISIBLE)
        {
            activity.locationButton.setVisibility(View.INVISIBLE);
        } else
        if (charsequence.length() == 0 && activity.locationButton.getVisibility() == View.INVISIBLE)
        {
            activity.locationButton.setVisibility(View.VISIBLE);
            return;
        }
    }
}
