/*
 * Wraps one SearchGridApiObject for display in search lists. The follow state is copied from the
 * API object at construction and then kept in this object only, so setFollowing does not write it
 * back. The profile image URL is built by NetworkUtils at the
 * follows_and_search_profile_image_dimen size.
 */
package com.galledor.cam.explore.search;

import android.content.Context;

import co.galledor.vsn.response.search_api.SearchGridApiObject;

import com.galledor.cam.network.NetworkUtils;

import com.galledor.cam.R;

/**
 * Container for data for a single search result in something like a grid or list of searched items.
 */
public class SearchResult {
    private final SearchGridApiObject gridApiObject;
    private boolean following;

    public SearchResult(SearchGridApiObject gridApiObject) {
        this.gridApiObject = gridApiObject;
        // gridApiObject must be non-null, since it is read here.
        following = gridApiObject.getFollowing();
    }

    public String getSiteId() {
        // Concatenating with "" returns the site id as a String.
        return "" + gridApiObject.getSiteId();
    }

    public void setFollowing(boolean isFollowing) {
        following = isFollowing;
    }

    public boolean isFollowing() {
        return following;
    }

    public String getGridName() {
        return gridApiObject.getGridName();
    }

    public String getSiteSubDomain() {
        return gridApiObject.getSiteSubDomain();
    }

    public String getProfileImageUrl(Context context) {
        return NetworkUtils.getSearchImageUrl(context,
                gridApiObject.getResponsiveUrl(),
                gridApiObject.getGridImage(),
                gridApiObject.getGridImageId(),
                context.getResources().getDimensionPixelSize(R.dimen.follows_and_search_profile_image_dimen));
    }
}
