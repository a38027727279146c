/*
 * Runs after a product download succeeds. It opens the store screen with a should_be_refreshed
 * extra set to true, and the NAVIGATION flag chooses which store activity and transition to use.
 */
package com.galledor.cam.billing.detail;

import android.app.Activity;
import android.content.Intent;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.billing.DownloadTask;
import com.galledor.cam.billing.StoreActivity;
import com.galledor.cam.billing.StoreActivityNew;
import com.galledor.cam.utility.Utility;

final class StoreDownloadSucceededListener implements DownloadTask.DownloadProductSucceededListener
{
    final StoreDetailController controller;
    final Activity activity;

    StoreDownloadSucceededListener(StoreDetailController controller, Activity activity)
    {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onDownloadProductSucceeded()
    {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            Intent intent = new Intent(activity, StoreActivityNew.class);
            // CLEAR_TOP reuses a store activity already in this task and finishes every activity
            // above it, instead of stacking a new store on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("should_be_refreshed", true);
            activity.startActivity(intent);
            Utility.setTransition(activity, Utility.Side.Bottom, true);
        }
        else
        {
            // Without the flag, no clear-top flag is set, so a new store activity is pushed and
            // slides in from the right.
            Intent intent = new Intent(activity, StoreActivity.class);
            intent.putExtra("should_be_refreshed", true);
            activity.startActivity(intent);
            Utility.setTransition(activity, Utility.Side.Right, true);
        }
    }
}
