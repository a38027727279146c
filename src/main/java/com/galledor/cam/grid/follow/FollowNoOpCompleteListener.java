/*
 * Completion listener for a network task that acts on neither outcome: onComplete and onError both
 * return at once without reading their arguments, so the result JSON and any error are dropped.
 */
package com.galledor.cam.grid.follow;

import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

final class FollowNoOpCompleteListener implements NetworkTaskWrapper.OnCompleteListener {
    final GridFollowingPresenter presenter;

    FollowNoOpCompleteListener(GridFollowingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(JSONObject result) {
    }

    @Override
    public void onError(NetworkTaskInterface.NetworkResult result, JSONObject response) {
    }

}
