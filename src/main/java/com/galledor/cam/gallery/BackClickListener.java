/*
 * Closes the info screen when clicked, by calling finish on the InfoActivity it was built with.
 */
package com.galledor.cam.gallery;

import android.view.View;

final class BackClickListener
    implements View.OnClickListener
{
    final InfoActivity infoActivity;

    BackClickListener(InfoActivity activity)
    {
        super();
        this.infoActivity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        infoActivity.finish();
    }
}
