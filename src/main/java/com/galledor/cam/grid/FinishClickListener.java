/*
 * Click handler that closes the image edit activity with finish directly, without going through
 * onBackPressed, so any back handling there is skipped.
 */
package com.galledor.cam.grid;

import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class FinishClickListener
        implements android.view.View.OnClickListener
{

    final GridEditImageActivity activity;

    FinishClickListener(GridEditImageActivity grideditimageactivity)
    {
        activity = grideditimageactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
