/*
 * Click handler that opens the saved images view by starting an activity from the BannerService.
 * The NAVIGATION decider flag chooses between the navigation activity and ImageGridActivity.
 */
package com.galledor.cam.puns;

import android.content.Intent;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.navigation.NavigationBaseActivity;

/** Used to open saved images when a banner is clicked. */
/*package*/ final class OpenSavedImagesClickListener implements View.OnClickListener
{
    final BannerService service;

    OpenSavedImagesClickListener(BannerService service)
    {
        this.service = service;
    }

    @Override public final void onClick(View v)
    {
        Intent imagePickerIntent;
        // Each branch adds FLAG_ACTIVITY_NEW_TASK itself, which Android requires when a Service
        // starts an activity.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
           imagePickerIntent = new Intent(service, NavigationBaseActivity.class);
            imagePickerIntent.putExtra("open_saved_images", true);
            imagePickerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else
        {
            imagePickerIntent = new Intent(service, ImageGridActivity.class);
            // CLEAR_TOP is added only on the ImageGridActivity path, so an instance already in the
            // task is brought forward and the activities above it are finished.
            imagePickerIntent.addFlags(Intent
                    .FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            imagePickerIntent.putExtra("OPEN_BIN_SECTION_INTENT", true);
        }
        service.startActivity(imagePickerIntent);
    }
}
