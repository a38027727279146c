/*
 * Holds a header view reference beside a static show that opens the grid picker for a side panel
 * activity; TAG is also PhotoIdsCompleteListener's log tag.
 */
package com.galledor.cam.gallery.header;

import com.galledor.cam.library.GridPickerViewUtility;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

class GridPickerHelper
{
    final static String TAG = GridPickerHelper.class.getSimpleName();
    boolean enabled;
    StudioHeaderView headerView;

    GridPickerHelper(StudioHeaderView headerView)
    {
        this.headerView = headerView;
    }
    static void show(VscoSidePanelActivity activity)
    {
        GridPickerViewUtility.show(activity);
    }
}
