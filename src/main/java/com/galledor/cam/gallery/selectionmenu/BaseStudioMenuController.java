package com.galledor.cam.gallery.selectionmenu;

/**
 * Base for controllers that drive a StudioSelectionMenuView.
 */
abstract class BaseStudioMenuController {
    /**
     * Subclasses supply the menu view; both helpers below fetch it on every call.
     */
    abstract StudioSelectionMenuView getMenuView();

    void hideMenu() {
        getMenuView().hide();
    }

    void openMoreMenu() {
        getMenuView().getMoreMenuView().open();
    }
}
