/*
 * Routes a tap on the journal tab icon to the tab controller, which does nothing if the journal
 * tab is disabled.
 */
package com.galledor.cam.grid.user;

import android.view.View;

final class JournalTabClickListener implements View.OnClickListener {

    final UserTabController controller;

    JournalTabClickListener(UserTabController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.selectJournalTab();
    }
}
