/*
 * Callback contract through which the explore feed repository and its two handlers report
 * retrieved feed models with a paging cursor, or one of four error cases.
 */
package com.galledor.cam.explore.data;

import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.utility.FeedModel;

import java.util.List;

public interface ExploreFeedCallback
{
    void onFeedItemsRetrieved(List<FeedModel> feedModelList, String nextToken);

    void onError();

    void onNetworkError();

    void onHttpError(ApiResponse apiResponse);

    void showGenericErrorMsg();
}
