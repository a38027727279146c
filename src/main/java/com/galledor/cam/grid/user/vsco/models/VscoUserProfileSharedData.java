package com.galledor.cam.grid.user.vsco.models;

import com.galledor.cam.utility.FeedModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * When shared data needs to be communicated between activities, it's stored here.
 */
public class VscoUserProfileSharedData
{
    /**
     * The basic implementation of a singleton to ensure there is only ever one instance of this
     * class.
     */
    private static VscoUserProfileSharedData instance = new VscoUserProfileSharedData();

    /**
     * Created eagerly, so the same instance is returned for the whole process.
     */
    public static VscoUserProfileSharedData getInstance()
    {
        return instance;
    }

    /**
     * Nothing else holds these first lists strongly, so they may be collected before first use;
     * the getters recreate them when that happens.
     */
    private VscoUserProfileSharedData()
    {
        feedModels = new WeakReference<>(new ArrayList<FeedModel>());
        articleFeedModels = new WeakReference<>(new ArrayList<FeedModel>());
        collectionFeedModels = new WeakReference<>(new ArrayList<FeedModel>());
    }

    /**
     * Shared lists of FeedModels, held weakly and recreated empty when collected.
     */
    private WeakReference<List<FeedModel>> feedModels;
    private WeakReference<List<FeedModel>> articleFeedModels;
    private WeakReference<List<FeedModel>> collectionFeedModels;

    /**
     * The index of the item last shown in the detail view, so the list can scroll back to it.
     */
    private int scrollIndex;

    /**
     * The page the user is currently on.
     */
    private int currentPage;

    /**
     * Callers must keep a reference to the returned list. Once no strong reference remains it can
     * be collected, and the next call returns a new empty list.
     */
    public List<FeedModel> getFeedModels()
    {
        List<FeedModel> feedModelList = feedModels.get();
        if (feedModelList == null) {
            feedModelList = new ArrayList<>();
            feedModels = new WeakReference<>(feedModelList);
        }

        return feedModelList;
    }

    public List<FeedModel> getArticleFeedModels()
    {
        List<FeedModel> feedModelList = articleFeedModels.get();
        if (feedModelList == null) {
            feedModelList = new ArrayList<>();
            articleFeedModels = new WeakReference<>(feedModelList);
        }

        return feedModelList;
    }

    public List<FeedModel> getCollectionFeedModels()
    {
        List<FeedModel> feedModelList = collectionFeedModels.get();
        if (feedModelList == null) {
            feedModelList = new ArrayList<>();
            collectionFeedModels = new WeakReference<>(feedModelList);
        }

        return feedModelList;
    }

    /**
     * Each call overwrites the previous value, so only the last index recorded is kept.
     */
    public void setScrollIndex(int scrollIndex)
    {
        this.scrollIndex = scrollIndex;
    }

    public int getScrollIndex()
    {
        return scrollIndex;
    }

    public void setCurrentPage(int currentPageIndex)
    {
        this.currentPage = currentPageIndex;
    }

    public int getCurrentPage()
    {
        return currentPage;
    }
}
