/*
 * Click handler for the sign-in call to action: it opens the sign-in modal activity, tagging the
 * launch with the feed referrer, then applies a bottom-side transition.
 */
package com.galledor.cam.onboarding;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.utility.Utility;

final class SignInClickListener
    implements android.view.View.OnClickListener
{

    final VscoActivity activity;

    SignInClickListener(VscoActivity activity1)
    {
        super();
        activity = activity1;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, SignInModalActivity.class);
        // The referrer is sent as the enum's string form under the key referrer_key, where the
        // started activity can read it.
        intent.putExtra("referrer_key", UserSignedUpEvent.Referrer.FEED.toString());
        activity.startActivity(intent);
        // Called after startActivity so the transition follows this launch.
        Utility.setTransition(activity, Utility.Side.Bottom, false);
    }
}
