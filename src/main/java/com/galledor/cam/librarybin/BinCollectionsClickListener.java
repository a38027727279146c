package com.galledor.cam.librarybin;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.analytics.events.UserSignedUpEvent.Referrer;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility.Side;

/**
 * Opens the current grid activity from the bin, tagged with the collections referrer.
 */
final class BinCollectionsClickListener implements View.OnClickListener {
    BinCollectionsClickListener(BinView binView) {
        this.binView = binView;
    }

    final BinView binView;

    /**
     * Method that defines what happens when the view is clicked. In particular, we open the
     * current grid activity with the collections referrer.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(binView.activity, GridManager.getCurrentGridActivity(binView.activity));
        // The referrer travels as the enum's string form under "referrer_key"; the receiving
        // activity must read that same key.
        intent.putExtra("referrer_key", Referrer.COLLECTIONS.toString());
        binView.getContext().startActivity(intent);
        // Slides in from the bottom, unlike the explore button, which uses the right side.
        Utility.setTransition(binView.activity, Side.Bottom, false);
    }
}
