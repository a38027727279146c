/*
 * Text watcher on the profile edit screen that hides both email error views, gridEmailErrorMessage
 * and gridEmailInvalid, after any edit.
 */
package com.galledor.cam.grid;

import android.text.Editable;
import android.view.View;

import com.galledor.cam.utility.SimpleTextWatcher;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditProfileActivity

final class ProfileTextWatcher extends SimpleTextWatcher
{

    final GridEditProfileActivity activity;

    ProfileTextWatcher(GridEditProfileActivity grideditprofileactivity)
    {
        activity = grideditprofileactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // GONE rather than INVISIBLE frees the views' layout space. They stay hidden until other
        // code shows them again.
        activity.gridEmailErrorMessage.setVisibility(View.GONE);
        activity.gridEmailInvalid.setVisibility(View.GONE);
    }
}
