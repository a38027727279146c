/*
 * Process-wide singleton that holds Bin grid state outside any screen: the loaded image models,
 * the published and unpublished sets, scroll position, page, total count and filter. The
 * collections are held only through weak references, so each getter checks whether the garbage
 * collector has cleared its referent. If it has, the getter installs and returns a fresh empty
 * collection. Callers must keep a strong reference to what they get back for its contents to
 * persist.
 */
package com.galledor.cam.librarybin;

import com.galledor.logging.C;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class BinDetailSharedData {

    private static final String logTag = BinDetailSharedData.class.getSimpleName();
    private static BinDetailSharedData instance = new BinDetailSharedData();
    /**
     * Nothing else holds these initial collections, so they may be collected at any time, and even
     * the first call to a getter can find them gone.
     */
    private WeakReference<List<BinImageModel>> imageModelsRef = new WeakReference<>(new ArrayList<BinImageModel>());
    private WeakReference<LinkedHashSet<BinImageModel>> publishedImagesRef = new WeakReference<>(new LinkedHashSet<BinImageModel>());
    private WeakReference<LinkedHashSet<BinImageModel>> notPublishedImagesRef = new WeakReference<>(new LinkedHashSet<BinImageModel>());
    /**
     * BinController reads this back on resume and when returning from a banner intent, to restore
     * the grid position.
     */
    private int scrollIndex;
    private int totalMediaCount;
    private int page;
    private String filterState;

    private BinDetailSharedData() {
    }

    public static BinDetailSharedData getInstance() {
        return instance;
    }

    public List<BinImageModel> getImageModels() {
        List<BinImageModel> imageModels = imageModelsRef.get();
        if (imageModels == null) {
            C.i(logTag, "imageModels have been GCed.");
            imageModels = new ArrayList<>();
            imageModelsRef = new WeakReference<>(imageModels);
        }
        return imageModels;
    }

    public int getScrollIndex() {
        return scrollIndex;
    }

    public void setScrollIndex(int scrollIndex) {
        this.scrollIndex = scrollIndex;
    }

    public int getTotalMediaCount() {
        return totalMediaCount;
    }

    public void setTotalMediaCount(int totalMediaCount) {
        this.totalMediaCount = totalMediaCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void incrementPage() {
        page += 1;
    }

    public String getFilterState() {
        return filterState;
    }

    public void setFilterState(String filterState) {
        this.filterState = filterState;
    }

    /**
     * The declared type is HashSet, but the object is a LinkedHashSet, so iteration follows
     * insertion order.
     */
    public HashSet<BinImageModel> getPublishedImages() {
        LinkedHashSet<BinImageModel> publishedImages = publishedImagesRef.get();
        if (publishedImages == null) {
            C.i(logTag, "publishedImages have been GCed.");
            publishedImages = new LinkedHashSet<>();
            publishedImagesRef = new WeakReference<>(publishedImages);
        }
        return publishedImages;
    }

    public HashSet<BinImageModel> getNotPublishedImages() {
        LinkedHashSet<BinImageModel> unpublishedImages = notPublishedImagesRef.get();
        if (unpublishedImages == null) {
            C.i(logTag, "unpublishedImages have been GCed.");
            unpublishedImages = new LinkedHashSet<>();
            notPublishedImagesRef = new WeakReference<>(unpublishedImages);
        }
        return unpublishedImages;
    }
}
