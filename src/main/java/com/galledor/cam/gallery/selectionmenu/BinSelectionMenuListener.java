package com.galledor.cam.gallery.selectionmenu;

import com.galledor.cam.librarybin.BinImageModel;

import java.util.HashSet;

/**
 * Told by the bin selection menu, its more menu and its share menu what the user did with the
 * selected bin images, and what came back from the server.
 */
public interface BinSelectionMenuListener {
    void onNetworkError(String message);
    void onDeleteConfirmed();
    void onMenuClose();
    void onPublishToCollectionPressed();
    void reAddFailedDeletions(HashSet<BinImageModel> failedDeletions);
    void unmarkFailedPublications(HashSet<BinImageModel> failedPublications);
    void onPublishToCollectionSuccess(HashSet<BinImageModel> images, HashSet<String> failedIds);
    void onURLCopied();
}
