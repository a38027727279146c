/*
 * One instance for the whole process. It holds the saved-images list behind a weak reference,
 * along with paging state, the active filter and a detail start position. Filtered views copy from
 * that list. If the list has been collected, getSavedImages swaps in a new empty one and resets
 * the page to 1, so loading starts over.
 */
package com.galledor.cam.studio.models;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SavedImagesSharedData {

    private static SavedImagesSharedData instance = new SavedImagesSharedData();

    /**
     * Nothing else holds this first list, so the collector can clear it until a caller keeps a
     * reference.
     */
    private WeakReference<List<SavedImage>> savedImagesReference = new WeakReference<>(new ArrayList<>());
    private int page = 1;

    private int totalMediaCount;
    private boolean isPulling;

    /**
     * The filter string picks which view getSavedImagesOfCurrentFilter returns.
     */
    private String currentFilter = "bin_all_saved_images";

    private int detailStartPosition;

    private SavedImagesSharedData() {
    }

    // Singleton.
    public static SavedImagesSharedData getInstance() {
        return instance;
    }

    public List<SavedImage> getSavedImagesOfCurrentFilter() {
        // Any string other than the two known filters gets the unpublished images.
        if ("bin_all_saved_images".equals(currentFilter)) {
            return getSavedImages();
        } else if ("bin_published".equals(currentFilter)) {
            return getPublishedImages();
        } else {
            return getUnpublishedImages();
        }
    }

    public List<SavedImage> getSavedImages() {
        List<SavedImage> savedImages = savedImagesReference.get();
        // Recreate the reference if the original reference has been GC'ed
        if (savedImages == null) {
            savedImages = new ArrayList<>();
            savedImagesReference = new WeakReference<>(savedImages);
            // A lost list means the loaded pages are gone too, so paging restarts at 1.
            page = 1;
        }

        return savedImages;
    }

    public List<SavedImage> getPublishedImages() {
        List<SavedImage> savedImages = getSavedImages();
        // Builds a new list each call, so adding or removing here leaves the shared list
        // unchanged. The SavedImage objects are shared, though, so selection changes are seen
        // everywhere.
        List<SavedImage> published = new ArrayList<>();
        for (SavedImage image : savedImages) {
            if (image.getFeedModel().getPublished()) {
                published.add(image);
            }
        }

        return published;
    }

    public List<SavedImage> getUnpublishedImages() {
        List<SavedImage> savedImages = getSavedImages();
        List<SavedImage> unpublished = new ArrayList<>();
        for (SavedImage image : savedImages) {
            if (!image.getFeedModel().getPublished()) {
                unpublished.add(image);
            }
        }

        return unpublished;
    }

    public void addSavedImages(List<SavedImage> newImages) {
        List<SavedImage> savedImages = getSavedImages();
        savedImages.addAll(newImages);
    }

    public int getPage() {
        return page;
    }

    public void incrementPageCount() {
        page++;
    }

    public void resetPage() {
        page = 1;
    }

    public int getTotalMediaCount() {
        return totalMediaCount;
    }

    public void setTotalMediaCount(int totalMediaCount) {
        this.totalMediaCount = totalMediaCount;
    }

    public void setIsPulling(boolean isPulling) {
        this.isPulling = isPulling;
    }

    public boolean isPulling() {
        return isPulling;
    }

    public void clear() {
        resetPage();
        // The list is emptied in place, so anyone holding it sees it empty.
        getSavedImages().clear();
    }

    public void setCurrentFilterState(String currentFilter) {
        this.currentFilter = currentFilter;
    }

    public int getDetailStartPosition() {
        return detailStartPosition;
    }

    public void setDetailStartPosition(int detailStartPosition) {
        this.detailStartPosition = detailStartPosition;
    }
}
