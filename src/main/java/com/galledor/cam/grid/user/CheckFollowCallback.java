/*
 * Handles a successful follow-status check. It casts the response, clears the model's loading
 * flag, then passes the reported following state to the controller's model.
 */
package com.galledor.cam.grid.user;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.CheckFollowResponse;

final class CheckFollowCallback implements VsnSuccess {

    final UserGridActivityController controller;

    CheckFollowCallback(UserGridActivityController controller) {
        this.controller = controller;
    }

    @Override
    public final void call(Object obj) {
        CheckFollowResponse r = (CheckFollowResponse) obj;
        controller.model.setLoading(false);
        controller.model.updateFollow(r.getIsFollowing());
    }
}
