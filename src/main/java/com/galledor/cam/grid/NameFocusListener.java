package com.galledor.cam.grid;

import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditProfileActivity

final class NameFocusListener
        implements android.view.View.OnFocusChangeListener
{

    final GridEditProfileActivity activity;

    NameFocusListener(GridEditProfileActivity grideditprofileactivity)
    {
        activity = grideditprofileactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        // Acts only on losing focus, and only when the field differs from the stored last name, so
        // unchanged text is never saved.
        if (!flag && !AccountSettings.getLastName(activity).equals(activity.lastNameEditText.getText().toString()))
        {
            GridEditProfileActivity.access$6600(activity);
           GridEditProfileActivity.saveProfile(activity.profile);
           activity.updateProfile(activity.profile);
        }
    }
}
