/*
 * Network-task listener that records an analytics follow event only when the request succeeds and
 * ignores errors. The user id and follow source are captured at construction and sent unchanged.
 */
package com.galledor.cam.grid.follow;

import android.content.Context;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentUserFollowedEvent;
import com.galledor.cam.analytics.events.ContentUserFollowedEvent;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

final class FollowTrackingCompleteListener implements NetworkTaskWrapper.OnCompleteListener {
    final GridFollowingPresenter presenter;
    final Context context;
    final String userId;
    final ContentUserFollowedEvent.Source source;

    FollowTrackingCompleteListener(GridFollowingPresenter presenter, Context context, String userId, ContentUserFollowedEvent.Source source) {
        this.presenter = presenter;
        this.context = context;
        this.userId = userId;
        this.source = source;
    }

    @Override
    public void onComplete(JSONObject result) {
        // userId must hold a decimal int such as "42"; any other text makes Integer.parseInt throw
        // NumberFormatException inside this callback.
        A.with(context).track(new ContentUserFollowedEvent(Integer.parseInt(userId), source));
    }

    @Override
    public void onError(NetworkTaskInterface.NetworkResult result, JSONObject response) {
    }

}
