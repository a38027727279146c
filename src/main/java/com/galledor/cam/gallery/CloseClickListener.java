/*
 * Click handler that finishes the InfoActivity passed to its constructor, the same action the back
 * button handler takes.
 */
package com.galledor.cam.gallery;

import android.view.View;

final class CloseClickListener
    implements View.OnClickListener
{
    final InfoActivity infoActivity;

    CloseClickListener(InfoActivity activity)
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
