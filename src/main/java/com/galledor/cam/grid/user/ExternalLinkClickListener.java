/*
 * On a tap, shows a dialog on the header's activity with the open-external-link prompt string; the
 * dialog listener it passes in is given this click listener.
 */
package com.galledor.cam.grid.user;

import android.view.View;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class ExternalLinkClickListener implements View.OnClickListener {

    final UserGridHeaderItem header;

    ExternalLinkClickListener(UserGridHeaderItem header) {
        this.header = header;
    }

    @Override
    public final void onClick(View v) {
        Utility.showDialog(header.activity.getString(R.string.my_grid_open_external_link),
                false, header.activity, new ExternalLinkDialogListener(this));
    }
}
