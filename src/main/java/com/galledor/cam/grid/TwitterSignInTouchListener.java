package com.galledor.cam.grid;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class TwitterSignInTouchListener extends VscoOnTouchListener {
    final TwitterSignInFragment fragment;
    TwitterSignInTouchListener(TwitterSignInFragment twitterSignInFragment) {this.fragment=twitterSignInFragment;}

    @Override
    public final void onClick(View v) {
        // The base click runs first, then the chosen account is set as the result before the window
        // closes.
        super.onClick(v);
        TwitterSignInFragment.setTwitterAccountResult(fragment);
        fragment.closeWindow();
    }
}
