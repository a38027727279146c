package com.galledor.cam.utility;

/**
 * Receives the long-pressed item's identifying string.
 */
public interface ItemArrayAdapter$OnLongClickListener {
    void onLongClick(String item);
}
