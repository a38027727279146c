package com.galledor.cam.grid;

import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class ToggleKeyboardClickListener2
        implements android.view.View.OnClickListener
{

    final GridEditImageActivity activity;

    ToggleKeyboardClickListener2(GridEditImageActivity grideditimageactivity)
    {
        activity = grideditimageactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Same action as ToggleKeyboardClickListener: it delegates to
        // GridEditImageActivity.toggleKeyboard.
        activity.toggleKeyboard();
    }
}
