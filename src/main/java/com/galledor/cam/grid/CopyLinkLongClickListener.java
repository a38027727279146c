/*
 * Long-click handler on the profile edit screen that shows an info message and puts the user's
 * grid domain, read from AccountSettings, on the clipboard as plain text.
 */
package com.galledor.cam.grid;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditProfileActivity

final class CopyLinkLongClickListener
        implements android.view.View.OnLongClickListener
{

    final GridEditProfileActivity activity;

    CopyLinkLongClickListener(GridEditProfileActivity grideditprofileactivity)
    {
        activity = grideditprofileactivity;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        Utility.showInfoMessage(activity.getString(R.string.my_grid_copy_external_link), activity);
        ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService("clipboard");
        // The clip is labelled userExternalUrl. Returning true marks the long click as handled, so
        // no normal click follows it.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("userExternalUrl", AccountSettings.getGridDomain(activity)));
        return true;
    }
}
