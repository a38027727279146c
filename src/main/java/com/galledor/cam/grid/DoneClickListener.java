/*
 * Click handler that hands a click to the image edit activity's save method and ignores which view
 * was clicked.
 */
package com.galledor.cam.grid;

import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class DoneClickListener
        implements android.view.View.OnClickListener
{

    final GridEditImageActivity activity;

    DoneClickListener(GridEditImageActivity grideditimageactivity)
    {
        activity = grideditimageactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.save();
    }
}
