/*
 * Click handler on the profile edit screen that opens GridChangePasswordActivity and then picks a
 * transition side from the NAVIGATION decider flag.
 */
package com.galledor.cam.grid;

import android.content.Intent;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.changepassword.GridChangePasswordActivity;
import com.galledor.cam.utility.Utility;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditProfileActivity

final class ChangePasswordClickListener
        implements android.view.View.OnClickListener
{

    final GridEditProfileActivity activity;

    ChangePasswordClickListener(GridEditProfileActivity grideditprofileactivity)
    {
        activity = grideditprofileactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, GridChangePasswordActivity.class);
        activity.startActivity(intent);
        // Utility.setTransition is called after startActivity in both branches, and only the side
        // differs: Bottom when NAVIGATION is on, Right when it is off.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            Utility.setTransition(activity, Utility.Side.Bottom, false);
            return;
        } else
        {
            Utility.setTransition(activity, Utility.Side.Right, false);
            return;
        }
    }
}
