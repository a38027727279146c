package com.galledor.cam.explore;

import com.galledor.logging.C;
import com.galledor.cam.utility.FeedModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A process-wide singleton holding the selected grid's models, scroll index and paging cursor.
 */
public class ExploreDetailSharedData {
    private static final String TAG = ExploreDetailSharedData.class.getSimpleName();

    private static ExploreDetailSharedData instance = new ExploreDetailSharedData();

    private ExploreDetailSharedData() {}

    public static ExploreDetailSharedData getInstance() {
        return instance;
    }

    /**
     * The feed models of the grid that was selected.
     */
    private WeakReference<List<FeedModel>> feedModels = new WeakReference<>(
            new ArrayList());

    /**
     * The scroll index indicating where the grid was scrolled to.
     */
    private int scrollIndex;

    /**
     * The next cursor to use for making a paginated request.
     */
    private String nextCursor;

    /**
     * Gets the list of feed models of the currently selected grid, replacing it with an empty
     * list if it has been garbage collected.
     */
    public List<FeedModel> getFeedModels() {
        // The list is held only weakly, so it can disappear once no caller keeps a strong
        // reference. Keep the returned list rather than calling this again.
        List<FeedModel> feedModels = this.feedModels.get();
        if (feedModels == null) {
            C.i(TAG, "feedModels have been GCed.");
            feedModels = new ArrayList<FeedModel>();
            // The new empty list is also held weakly, so it can be collected again once callers
            // drop it.
            this.feedModels = new WeakReference(feedModels);
        }

        return feedModels;
    }

    /**
     * Sets the scroll index.
     */
    public void setScrollIndex(int scrollIndex) {
        this.scrollIndex = scrollIndex;
    }

    /**
     * Gets the scroll index.
     */
    public int getScrollIndex() {
        return scrollIndex;
    }

    /**
     * Sets the next cursor from which to begin a pagination request.
     */
    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    /**
     * Gets the current next cursor.
     */
    public String getNextCursor() {
        return nextCursor;
    }
}
