package com.galledor.cam.utility;

/**
 * Receives the clicked item's identifying string.
 */
public interface ItemArrayAdapter$OnClickListener {
    void onClick(String item);
}
