/*
 * Pairs each side-panel button with the activity class it opens. Keeps one process-wide record of
 * the last button pressed, read and written through the instance getInstance returns. The record
 * lives only in memory.
 */
package com.galledor.cam.side_menus;

import com.galledor.cam.billing.StoreActivity;
import com.galledor.cam.explore.views.ExploreActivity;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.notificationcenter.NotificationCenterActivity;
import com.galledor.cam.oldcamera.CameraActivity;
import com.galledor.cam.settings.SettingsActivity;

/**
 * The side panel's buttons and the one that was pressed last (so the panel shows it selected).
 */
public class NavigationMenu {

    public enum MenuButton {
        HOME(GridHomeActivity.class),
        NOTIFICATION_CENTER(NotificationCenterActivity.class),
        EXPLORE(ExploreActivity.class),
        LIBRARY(ImageGridActivity.class),
        STORE(StoreActivity.class),
        CAMERA(CameraActivity.class),
        SETTINGS(SettingsActivity.class);

        private final Class activityClass;

        MenuButton(Class activityClass) {
            this.activityClass = activityClass;
        }

        public Class getActivityClass() {
            return activityClass;
        }
    }

    /**
     * Defaults to LIBRARY, so before any press the library button is shown selected.
     */
    private MenuButton lastButtonPressed = MenuButton.LIBRARY;

    NavigationMenu() {
    }

    /**
     * Every caller shares the one instance, so a selection made in one panel shows in the next.
     */
    public static NavigationMenu getInstance() {
        return NavigationMenuHolder.menu;
    }

    public MenuButton getLastButtonPressed() {
        return lastButtonPressed;
    }

    public void setLastButtonPressed(MenuButton button) {
        lastButtonPressed = button;
    }
}
