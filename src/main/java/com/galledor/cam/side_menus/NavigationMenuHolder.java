/*
 * Holds one shared NavigationMenu, created when this class is first loaded.
 */
package com.galledor.cam.side_menus;

final class NavigationMenuHolder {

    public static final NavigationMenu menu = new NavigationMenu();
}
