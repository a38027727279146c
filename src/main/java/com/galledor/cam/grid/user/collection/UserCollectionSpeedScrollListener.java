package com.galledor.cam.grid.user.collection;

import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.grid.user.UserGridActivity;

/**
 * Scroll listener of the collection view that forwards reaching the top to the user grid activity's controller.
 */
final class UserCollectionSpeedScrollListener extends SpeedOnScrollListener {

    final UserCollectionView view;

    UserCollectionSpeedScrollListener(UserCollectionView view, SpeedOnScrollListener.OnFastScrollListener speedOnScrollListener) {

        super(1, speedOnScrollListener);

        this.view = view;
    }

    /**
     * Reaching the top is passed on to the activity controller. The cast requires the view to live
     * in a UserGridActivity.
     */
    @Override
    public final void onTopReached() {
        ((UserGridActivity) view.activity).getActivityController().onTopReached();
    }
}
