/*
 * Passes fast-scroll up and down events from a collection view's scroll listener to the controller
 * of the activity that owns the view. Both methods cast view.activity to UserGridActivity, so any
 * other activity type throws a ClassCastException.
 */
package com.galledor.cam.grid.user.collection;

import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.grid.user.UserGridActivity;

/**
 * Forwards fast scroll events of the collection view to the user grid activity's controller.
 */
final class UserCollectionFastScrollListener implements SpeedOnScrollListener.OnFastScrollListener {

    final UserCollectionView view;

    UserCollectionFastScrollListener(UserCollectionView view) {
        this.view = view;
    }

    @Override
    public final void onFastScrollUp() {
        ((UserGridActivity) view.activity).getActivityController().onFastScrollUp();
    }

    @Override
    public final void onFastScrollDown() {
        ((UserGridActivity) view.activity).getActivityController().onFastScrollDown();
    }
}
