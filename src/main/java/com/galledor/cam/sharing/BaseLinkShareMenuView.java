/*
 * Base for link share menus whose presenter is a GridShareDataPresenter: setGridData stores
 * domain, subject and site id on that presenter, and open shows the menu only once that data
 * exists. Opening hides the host activity's navigation control and closing shows it again.
 */
package com.galledor.cam.sharing;

import android.app.Activity;

import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

abstract class BaseLinkShareMenuView extends LinkShareMenuView {

    BaseLinkShareMenuView(Activity activity) {
        super(activity);
    }

    /**
     * The cast assumes the presenter is a GridShareDataPresenter; any other presenter type throws
     * ClassCastException here and in open.
     */
    public void setGridData(String domain, String subject, String siteId) {
        ((GridShareDataPresenter) presenter).setShareData(domain, subject, siteId);
    }

    @Override
    public void open() {
        // Until setGridData has run, open does nothing, so no link is ever built from missing
        // share data.
        if (((GridShareDataPresenter) presenter).hasShareData()) {
            super.open();

            // The side-panel type is checked first, so an activity that is of both types gets only
            // hideNavButton.
            if (activity instanceof VscoSidePanelActivity) {
                ((VscoSidePanelActivity)activity).hideNavButton();
            } else if (activity instanceof NavigationBaseActivity) {
                ((NavigationBaseActivity)activity).hideJoystick();
            }
        }
    }

    @Override
    public void close() {
        // Unlike open, close always restores the navigation control, even if the earlier open
        // returned without showing the menu.
        super.close();

        if (activity instanceof VscoSidePanelActivity) {
            ((VscoSidePanelActivity)activity).showNavButton();
        } else if (activity instanceof NavigationBaseActivity) {
            ((NavigationBaseActivity)activity).showJoystick();
        }
    }
}
