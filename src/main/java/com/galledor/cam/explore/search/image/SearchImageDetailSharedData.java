/*
 * Process-wide singleton carrying search image state between screens: a weakly held result list,
 * the scroll index, the page number and the query. getFeedModels replaces a collected list with a
 * new empty one. Callers must keep a reference to the returned list to keep its contents alive.
 */
package com.galledor.cam.explore.search.image;

import com.galledor.logging.C;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchImageDetailSharedData
{
    private static final String TAG = SearchImageDetailSharedData.class.getSimpleName();
    private static SearchImageDetailSharedData instance = new SearchImageDetailSharedData();
    private WeakReference<List<SearchImageItemModel>> feedModelsRef;
    private int scrollIndex;
    private int page;
    private String query;

    private SearchImageDetailSharedData()
    {
        // Nothing else holds this initial list, so it can be collected at once; getFeedModels then
        // creates a new one.
        feedModelsRef = new WeakReference<>(new ArrayList<>());
        page = 0;
        query = "";
    }

    public static SearchImageDetailSharedData getInstance()
    {
        return instance;
    }

    public List<SearchImageItemModel> getFeedModels()
    {
        List<SearchImageItemModel> feedModels = feedModelsRef.get();
        if (feedModels == null) {
            C.i(TAG, "feedModels have been GCed.");
            feedModels = new ArrayList<>();
            feedModelsRef = new WeakReference<>(feedModels);
        }

        return feedModels;
    }

    public void clearImageModels()
    {
        // Drops only the reference; the next getFeedModels starts a new empty list, while anyone
        // still holding the old list keeps its contents.
        feedModelsRef.clear();
    }

    public void resetCurrentPage()
    {
        page = 0;
    }

    public void setScrollIndex(int scrollIndex)
    {
        this.scrollIndex = scrollIndex;
    }

    public int getScrollIndex()
    {
        return scrollIndex;
    }

    public void incrementPage()
    {
        page++;
    }

    public int getPage()
    {
        return page;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }

    public String getQuery()
    {
        return query;
    }


}
