/*
 * Receives the result of a follow network request made for the grid header. A response without an
 * is_following key, or a network error, counts as failure: the header's follow state is refreshed
 * and the activity controller shows a network error. On success the analytics event is tracked if
 * one was supplied.
 */
package com.galledor.cam.grid.user;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentUserFollowedEvent;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper.OnCompleteListener;

import org.json.JSONObject;

final class FollowNetworkCompleteListener implements OnCompleteListener {

    final UserGridHeaderItem header;
    final ContentUserFollowedEvent event;

    FollowNetworkCompleteListener(UserGridHeaderItem header, ContentUserFollowedEvent event) {
        this.header = header;
        this.event = event;
    }

    @Override
    public final void onComplete(JSONObject jsonRepsonse) {
        // Success is judged only by whether the key is present; its value is not read, so a false
        // is_following still counts as success.
        if (!jsonRepsonse.has("is_following")) {
            //error occurred
            header.updateFollowState();
            header.activityController.showNetworkError();
        } else if (event != null) {
            //no error, call the analytic
            A.with(header.activity).track(event);
        }
    }

    @Override
    public final void onError(NetworkResult result, JSONObject errorResponse) {
        header.updateFollowState();
        header.activityController.showNetworkError();
    }
}
