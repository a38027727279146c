/*
 * Base for follow-list loaders: subclasses implement fetch for a given page using the shared
 * follows API. A presenter is attached afterwards through setPresenter, so the field stays null
 * until that call. convertToItems turns API records into list rows.
 */
package com.galledor.cam.grid.follow.followlist;

import android.content.Context;

import co.galledor.vsn.api.FollowsApi;
import co.galledor.vsn.response.FollowApiObject;

import com.galledor.cam.analytics.events.ContentUserFollowedEvent;
import com.galledor.cam.grid.follow.GridFollowingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetcher is the base class for loading pages of follow list items.
 */
public abstract class Fetcher {

    protected final FollowsApi followsApi;
    protected GridFollowingPresenter presenter;

    public Fetcher(FollowsApi followsApi) {
        this.followsApi = followsApi;
    }

    public void setPresenter(GridFollowingPresenter presenter) {
        this.presenter = presenter;
    }

    public abstract void fetch(Context context, int page);

    public static List<FollowListItem> convertToItems(List<FollowApiObject> apiObjects,
                                                      boolean isInverse,
                                                      ContentUserFollowedEvent.Source source) {

        // Sized to the input and filled in order, so row i wraps record i. Every row gets the same
        // isInverse flag and source, and an empty input gives an empty list.
        List<FollowListItem> items = new ArrayList<>(apiObjects.size());

        for (FollowApiObject apiObject : apiObjects) {
            items.add(new FollowListItem(apiObject, isInverse, source));
        }

        return items;
    }
}
