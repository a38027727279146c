/*
 * Click handler that calls switchToTools on the activity for every click. It never reads the
 * clicked view and keeps no state of its own.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

final class ApplyClickListener2 implements View.OnClickListener
{
    final EditImageActivityNew activity;

    ApplyClickListener2(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.switchToTools();
    }
}
