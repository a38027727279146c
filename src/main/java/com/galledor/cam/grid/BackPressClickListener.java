/*
 * Click handler that sends a click to the image edit activity's onBackPressed, so the button acts
 * the same as the system back key.
 */
package com.galledor.cam.grid;

import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class BackPressClickListener
        implements android.view.View.OnClickListener
{

    final GridEditImageActivity activity;

    BackPressClickListener(GridEditImageActivity grideditimageactivity)
    {
        activity = grideditimageactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
