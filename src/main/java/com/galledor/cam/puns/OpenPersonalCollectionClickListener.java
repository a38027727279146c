/*
 * Click handler that uses the BannerService as the Context to start the activity showing the
 * user's personal collection. The NAVIGATION decider flag picks the target activity.
 */
package com.galledor.cam.puns;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.navigation.NavigationBaseActivity;

/** Used to open a user's personal collection when a banner is clicked. */
/*package*/ final class OpenPersonalCollectionClickListener implements View.OnClickListener
{
    final BannerService service;

    OpenPersonalCollectionClickListener(BannerService service)
    {
        this.service = service;
    }

    @Override public final void onClick(View v)
    {
        Intent addToCollectionIntent;
        // With the flag on, the navigation activity is pointed there by a vsco-scheme URI with
        // path /mystuff/collection. Otherwise GridHomeActivity gets a boolean extra.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            addToCollectionIntent = new Intent(service, NavigationBaseActivity.class);
            addToCollectionIntent.setData(new Uri.Builder()
                    .scheme("vsco")
                    .appendEncodedPath("/mystuff/collection")
                    .build());
        }
        else
        {
            addToCollectionIntent = new Intent(service, GridHomeActivity.class);
            addToCollectionIntent.putExtra("open_personal_collection", true);
        }
        // NEW_TASK is set for both branches, because the activity is started from a Service, not
        // from an Activity.
        addToCollectionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(addToCollectionIntent);
    }
}
