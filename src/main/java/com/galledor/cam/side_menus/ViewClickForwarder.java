/*
 * Forwards a click on one view to another by calling performClick on the stored view, so both run
 * that view's handlers.
 */
package com.galledor.cam.side_menus;

import android.view.View;

final class ViewClickForwarder implements View.OnClickListener {

    final View view;
    final VscoDrawerListener drawerListener;

    ViewClickForwarder(VscoDrawerListener listener, View v) {
        this.drawerListener = listener;
        this.view = v;
    }

    @Override
    public final void onClick(View v) {
        view.performClick();
    }
}
