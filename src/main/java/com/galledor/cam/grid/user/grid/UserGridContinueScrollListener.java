/*
 * Pages the grid as the user scrolls: each time the continuous scroll listener signals it should
 * continue, the grid controller fetches the next page using the stored context.
 */
package com.galledor.cam.grid.user.grid;

import android.content.Context;

import com.galledor.cam.grid.ContinuousOnScrollListener;

final class UserGridContinueScrollListener implements ContinuousOnScrollListener.OnContinueScrollListener {
    final UserGridController controller;
    final Context context;
    
    UserGridContinueScrollListener(UserGridController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }
    public final void onContinueScroll() {
        controller.fetchNextPage(context);
    }
}
