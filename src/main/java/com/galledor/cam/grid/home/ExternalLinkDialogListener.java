/*
 * Answers the external-link confirm dialog. Accept opens the link in whatever app handles
 * ACTION_VIEW, and cancel does nothing.
 */
package com.galledor.cam.grid.home;

import android.content.Intent;
import android.net.Uri;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.utility.Utility;

final class ExternalLinkDialogListener implements Utility.DialogWindowInterface {
    final ExternalLinkClickListener parent;

    ExternalLinkDialogListener(ExternalLinkClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAccept() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://" + AccountSettings.getGridExternalLink(parent.headerView.getContext())));
        parent.headerView.getContext().startActivity(intent);
    }

    @Override
    public final void onCancel() {
    }
}
