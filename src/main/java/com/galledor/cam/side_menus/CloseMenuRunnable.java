/*
 * When run, this closes the controller's side menu; the controller posts it with a short delay so
 * the close happens later.
 */
package com.galledor.cam.side_menus;

final class CloseMenuRunnable implements Runnable {

    final VscoSidePanelController controller;

    CloseMenuRunnable(VscoSidePanelController ctrlr) {
        super();
        controller = ctrlr;
    }

    @Override
    public final void run() {
        controller.closeMenu();
    }
}
