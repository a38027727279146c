package com.galledor.cam.utility;

import android.view.View;

/**
 * A row in ItemArrayAdapter. getViewType must return a value below the number of RowType
 * constants.
 */
public interface ItemArrayAdapter$Item {
    int getViewType();

    View getView(ItemArrayAdapter adapter, View convertView);
}
