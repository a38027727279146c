/*
 * Asks for confirmation before unlinking Twitter: a click shows the unlink dialog, and
 * TwitterUnlinkDialogListener clears the account and closes the window only on accept.
 */
package com.galledor.cam.grid;

import android.view.View;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class TwitterUnlinkClickListener implements View.OnClickListener {
    final TwitterSignInFragment fragment;
    TwitterUnlinkClickListener(TwitterSignInFragment twitterSignInFragment) {this.fragment=twitterSignInFragment;}

    @Override
    public final void onClick(View v) {
        Utility.showDialog(fragment.getString(R.string.twitter_unlink_dialog), fragment.getActivity(), new TwitterUnlinkDialogListener(this));
    }
}
