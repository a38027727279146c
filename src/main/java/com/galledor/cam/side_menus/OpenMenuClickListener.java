/*
 * Opens the side menu drawer on click; the controller ignores the call when the activity has no
 * side panel.
 */
package com.galledor.cam.side_menus;

import android.view.View;

final class OpenMenuClickListener implements View.OnClickListener {

    final VscoSidePanelActivity activity;

    OpenMenuClickListener(VscoSidePanelActivity act) {
        super();
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        activity.sidePanelController.openMenu();
    }
}
