/*
 * Two image counts for sync progress; each setter stores its value and notifies observers at once,
 * even when the value is unchanged.
 */
package com.galledor.cam.side_menus;

import java.util.Observable;

/**
 * Counts of synced and flagged images, observed by the view that shows sync progress.
 */
public class SyncModel extends Observable {
    public static final String TAG = SyncModel.class.getSimpleName();

    private int fullySyncedImages;
    private int totalImagesFlagged;

    public void setFullySyncedImages(int fullySyncedImages) {
        this.fullySyncedImages = fullySyncedImages;
        // Observable notifies only while its changed flag is set, so this must come before
        // notifyObservers, which clears it.
        setChanged();
        notifyObservers();
    }

    public void setTotalImagesFlagged(int totalImagesFlagged) {
        this.totalImagesFlagged = totalImagesFlagged;
        setChanged();
        notifyObservers();
    }

    public int getFullySyncedImages() {
        return fullySyncedImages;
    }

    public int getTotalImagesFlagged() {
        return totalImagesFlagged;
    }
}
