package com.galledor.cam.grid;

import com.galledor.cam.utility.Utility;

final class TwitterUnlinkDialogListener implements Utility.DialogWindowInterface {
    final TwitterUnlinkClickListener owner;
    TwitterUnlinkDialogListener(TwitterUnlinkClickListener owner) {this.owner=owner;}

    @Override
    public final void onAccept() {
        // The account is cleared before the result is set, so the caller gets no account.
        owner.fragment.twitterAccount = null;
        TwitterSignInFragment.setTwitterAccountResult(owner.fragment);
        owner.fragment.closeWindow();
    }

    @Override
    public final void onCancel() {

    }
};
