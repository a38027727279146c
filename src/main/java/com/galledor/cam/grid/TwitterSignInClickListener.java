/*
 * Touch listener that acts when a touch is released. It opens TwitterSignInActivity for a result
 * if Utility reports the user logged in to Twitter, and otherwise shows the no-Twitter-account
 * error.
 */
package com.galledor.cam.grid;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class TwitterSignInClickListener implements View.OnTouchListener {
    final GridEditProfileActivity activity;

    TwitterSignInClickListener(GridEditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (Utility.isUserLoggedInToTwitter(activity.getApplicationContext())) {
                    Intent intent = new Intent(activity, TwitterSignInActivity.class);
                    // The result comes back to the activity's onActivityResult under request code
                    // 842.
                    activity.startActivityForResult(intent, 842);
                    Utility.setTransition(activity, Utility.Side.Bottom, false, false);
                } else {
                    Utility.showErrorMessage(activity.getString(R.string.no_twitter_account_error),
                            activity);
                }
                break;
            default:
                break;
        }
        // Returning true for every action, including the initial down, claims the gesture so the
        // later ACTION_UP reaches this listener.
        return true;
    }
}
