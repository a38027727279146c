package com.galledor.cam.utility;

/**
 * Receives the double-tapped item's identifying string.
 */
public interface ItemArrayAdapter$OnDoubleClickListener {
    void onDoubleClick(String item);
}
