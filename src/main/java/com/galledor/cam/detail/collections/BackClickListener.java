/*
 * Sends a tap on the back view to the activity's onBackPressed, which also applies the right-side
 * transition.
 */
package com.galledor.cam.detail.collections;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
    final CollectorsListActivity activity;

    BackClickListener(final CollectorsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        activity.onBackPressed();
    }
}
