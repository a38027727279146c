/*
 * Routes a tap on the collection tab icon to the tab controller, which ignores it when that tab is
 * disabled (index -1).
 */
package com.galledor.cam.grid.user;

import android.view.View;

final class CollectionTabClickListener implements View.OnClickListener {

    final UserTabController controller;

    CollectionTabClickListener(UserTabController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.selectCollectionTab();
    }
}
