/*
 * Pairs an adapter with a box width for an image cell; clearImageView hides a view but leaves its
 * layout space in place.
 */
package com.galledor.cam.utility;

import android.view.View;

public class ImageItem {

    public final ItemArrayAdapter adapter;
    public final int boxWidth;

    public ImageItem(ItemArrayAdapter adapter, int boxWidth) {
        this.adapter = adapter;
        this.boxWidth = boxWidth;
    }

    public void clearImageView(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
