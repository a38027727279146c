package com.galledor.cam.interfaces;

import android.content.Context;

/**
 * Maps a UI position to an image file path, so the QuickView does not depend on how the adapter
 * orders its items.
 */
public interface IQuickViewAdapter {
    /**
     * Adapter method for the QuickView to fetch the full filepath of a photo at a given UI position
     * This provides an abstraction for a contract between the location of images on the file
     * system and their current corresponding UI positions in the adapter
     *
     * @param position UI position within the adapter
     * @param context
     * @return String representing file path of file to display
     */
    public String getImagePathFromPosition(int position, Context context);
}
