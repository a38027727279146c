/*
 * Click listener that switches menus. It closes the share menu before opening the more menu, so
 * this click does not leave both menus open.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.view.View;

final class MoreMenuOpenListener implements View.OnClickListener
{
    final LibraryMoreMenuView moreMenu;
    final LibraryShareMenuView shareMenu;

    MoreMenuOpenListener(final LibraryMoreMenuView moreMenu, final
    LibraryShareMenuView shareMenu)
    {
        this.moreMenu = moreMenu;
        this.shareMenu = shareMenu;
    }

    @Override
    public final void onClick(final View view)
    {
        shareMenu.close();
        moreMenu.open();
    }
}
