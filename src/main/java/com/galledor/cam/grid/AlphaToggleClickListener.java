/*
 * Click handler that flips the image edit activity's showLocation flag and shows the new state
 * through the location button's alpha.
 */
package com.galledor.cam.grid;

import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class AlphaToggleClickListener
        implements android.view.View.OnClickListener
{

    final GridEditImageActivity activity;

    AlphaToggleClickListener(GridEditImageActivity grideditimageactivity)
    {
        activity = grideditimageactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showLocation = activity.showLocation ^ true;
        // The alpha is set after the flip, so true gives 0.8 and false gives 0.2.
        activity.locationButton.setAlpha(activity.showLocation ? 0.8F : 0.2F);
    }
}
