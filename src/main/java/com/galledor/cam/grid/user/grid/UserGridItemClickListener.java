/*
 * Opens the grid's detail view at the adapter position captured when this listener was created,
 * passing along the view that was clicked.
 */
package com.galledor.cam.grid.user.grid;

import android.view.View;

final class UserGridItemClickListener implements View.OnClickListener {
    final UserGridController controller;
    final int position;
    
    UserGridItemClickListener(UserGridController controller, int position) {
        this.controller = controller;
        this.position = position;
    }
    public final void onClick(View view) {
        controller.showDetailView(view, position);
    }
}
