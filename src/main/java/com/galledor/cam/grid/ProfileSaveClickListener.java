package com.galledor.cam.grid;

import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditProfileActivity

final class ProfileSaveClickListener
        implements android.view.View.OnClickListener
{

    final GridEditProfileActivity activity;

    ProfileSaveClickListener(GridEditProfileActivity grideditprofileactivity)
    {
        activity = grideditprofileactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Opens the profile image picker; the view argument is not used.
        GridEditProfileActivity.openProfileImagePicker(activity);
    }
}
