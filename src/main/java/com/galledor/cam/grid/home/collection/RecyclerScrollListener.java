/*
 * On every scroll callback, hands the view's layout manager and speed listener to the controller
 * and ignores the dx and dy deltas, so the controller works from those objects alone.
 */
package com.galledor.cam.grid.home.collection;

import android.support.v7.widget.RecyclerView;

final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final PersonalCollectionView personalView;

    RecyclerScrollListener(PersonalCollectionView personalView) {

        this.personalView = personalView;

    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        personalView.controller.onRecyclerViewScrolled(
                personalView.getContext(),
                personalView.manager,
                personalView.speedOnScrollListener);

    }

}
