package com.galledor.cam.grid;

import android.view.View;

final class TwitterSignInCloseClickListener implements View.OnClickListener {
    final TwitterSignInFragment fragment;
    TwitterSignInCloseClickListener(TwitterSignInFragment twitterSignInFragment) {this.fragment=twitterSignInFragment;}

    @Override
    public final void onClick(View v) {
        // Closes without setting the account result, unlike the touch listener.
        fragment.closeWindow();
    }
}
