/*
 * Focus listener for the last name field that saves the name when focus leaves the field, if it
 * differs from the stored one.
 */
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
        // The update runs only on focus loss and only when the text differs from AccountSettings'
        // last name. The field is trimmed before the loading view is shown and updateProfile runs.
        if (!flag && !AccountSettings.getLastName(activity).equals(activity.lastNameEditText.getText().toString()))
        {
            activity.trimField(activity.lastNameEditText);
           GridEditProfileActivity.showLoading(activity.lastNameLoading);
           activity.updateProfile(activity.lastNameLoading);
        }
    }
}
