package com.galledor.cam.grid;

import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class ToggleKeyboardClickListener
        implements android.view.View.OnClickListener
{

    final GridEditImageActivity activity;

    ToggleKeyboardClickListener(GridEditImageActivity grideditimageactivity)
    {
        activity = grideditimageactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Delegates to GridEditImageActivity.toggleKeyboard; the clicked view is not used.
        activity.toggleKeyboard();
    }
}
