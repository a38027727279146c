package com.galledor.cam.librarybin;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.explore.views.ExploreActivity;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility.Side;

final class BinExploreClickListener implements View.OnClickListener {
    BinExploreClickListener(BinView binView) {
        this.binView = binView;
    }

    final BinView binView;

    /**
     * Method that defines what happens when the view is clicked.
     * In particular, we open the explore view.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // Launches explore from the bin activity with a transition from the right side.
        Intent intent = new Intent(binView.activity, ExploreActivity.class);
        binView.getContext().startActivity(intent);
        Utility.setTransition(binView.activity, Side.Right, false);
    }
}
