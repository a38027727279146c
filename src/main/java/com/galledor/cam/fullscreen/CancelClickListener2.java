/*
 * Click handler that calls switchToPresets on the activity for every click. It never reads the
 * clicked view and holds no state.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener
{
    final EditImageActivityNew activity;

    CancelClickListener2(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.switchToPresets();
    }
}
