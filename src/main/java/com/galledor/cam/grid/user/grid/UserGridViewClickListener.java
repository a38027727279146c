/*
 * On click, asks the grid view's controller to fetch the next page, using the view's activity as
 * context.
 */
package com.galledor.cam.grid.user.grid;

import android.view.View;

final class UserGridViewClickListener implements View.OnClickListener {
    final UserGridView view;

    UserGridViewClickListener(UserGridView view) {
        this.view = view;
    }

    public final void onClick(View viewX) {
        view.controller.fetchNextPage(view.activity);
    }
}
