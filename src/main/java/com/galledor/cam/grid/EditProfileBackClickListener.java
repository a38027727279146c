/*
 * Click handler for the profile edit screen that calls the activity's onBackPressed, so tapping it
 * behaves like the system back key.
 */
package com.galledor.cam.grid;

import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditProfileActivity

final class EditProfileBackClickListener
        implements android.view.View.OnClickListener
{

    final GridEditProfileActivity activity;

    EditProfileBackClickListener(GridEditProfileActivity grideditprofileactivity)
    {
        activity = grideditprofileactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
