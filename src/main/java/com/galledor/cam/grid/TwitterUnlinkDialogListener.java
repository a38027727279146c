package com.galledor.cam.grid;

import com.galledor.cam.utility.Utility;

final class TwitterUnlinkDialogListener implements Utility.DialogWindowInterface {
    final TwitterUnlinkClickListener owner;
    TwitterUnlinkDialogListener(TwitterUnlinkClickListener owner) {this.owner=owner;}

    @Override
    public final void onAccept() {
        // The account is cleared before updateTwitterLink, so the link view shows no account.
        owner.fragment.twitterAccount = null;
        owner.fragment.updateTwitterLink();
        owner.fragment.closeWindow();
    }

    @Override
    public final void onCancel() {

    }
};
