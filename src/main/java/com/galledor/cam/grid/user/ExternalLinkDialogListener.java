package com.galledor.cam.grid.user;

import android.content.Intent;
import android.net.Uri;

import com.galledor.cam.utility.Utility;

/**
 * Opens the external link of the profile shown in the header once the user confirms.
 */
final class ExternalLinkDialogListener implements Utility.DialogWindowInterface {
    final ExternalLinkClickListener parent;

    ExternalLinkDialogListener(ExternalLinkClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAccept() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://" + parent.header.userModel.getGridExternalLink()));
        parent.header.activity.startActivity(intent);
    }

    @Override
    public final void onCancel() {
    }
}
