/*
 * Closes the sign-in screen on click: it finishes the given activity first, then calls
 * Utility.setTransition with the bottom side and true.
 */
package com.galledor.cam.grid.signin;

import android.app.Activity;
import android.view.View;

import com.galledor.cam.utility.Utility;

class CloseClickListener implements View.OnClickListener
{
    final SignInView signInView;
    final Activity activity;

    CloseClickListener(SignInView signInView, Activity activity)
    {
        this.signInView = signInView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
        Utility.setTransition(activity, Utility.Side.Bottom, true);
    }
}
