/*
 * Routes a tap on the grid tab icon to the tab controller, which does nothing if the grid tab is
 * disabled (index -1).
 */
package com.galledor.cam.grid.user;

import android.view.View;

final class GridTabClickListener implements View.OnClickListener {

    final UserTabController controller;

    GridTabClickListener(UserTabController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.selectGridTab();
    }
}
