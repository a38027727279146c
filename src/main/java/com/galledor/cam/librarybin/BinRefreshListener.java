package com.galledor.cam.librarybin;

import android.content.Context;
import android.view.View;

import com.galledor.cam.utility.CustomPullToRefresh.OnRefreshListener;

import com.galledor.cam.R;

/**
 * Pull-to-refresh callbacks for a BinView; they start the bin refresh and step the pull animation
 * as the user drags.
 */
final class BinRefreshListener implements OnRefreshListener {
    BinRefreshListener(BinView binView, Context context) {
        this.binView = binView;
        this.context = context;
    }

    final BinView binView;
    final Context context;

    /**
     * Method that defines what is to be done when the user pulls to refresh the view.
     */
    @Override
    public final void onRefresh() {
        // Refreshes only once the layout has entered its refreshing state, so a pull that was not
        // committed does nothing.
        if (binView.pullToRefresh.isRefreshing()) {
            binView.binController.refresh(context);
        }
    }

    /**
     * Method that defines what is to be done when the user pulls further to refresh the view,
     * unused in this implementation.
     */
    @Override
    public final void onPhaseTwo() {
    }

    /**
     * Method that defines what is to be done when the state of the pull to refresh action
     * changes, in particular we update the image in an animation sequence to indicate that the user
     * is pulling to refresh.
     *
     * @param primaryPercentage   the primary pull to refresh percentage; above 1.0f means release to refresh
     * @param secondaryPercentage the secondary pull to refresh percentage
     */
    @Override
    public final void onPercentageChanged(final float primaryPercentage, float secondaryPercentage) {
        binView.pullToRefreshText.setVisibility(View.VISIBLE);
        binView.pullToRefreshSpinner.setVisibility(View.VISIBLE);
        if (primaryPercentage > 1.0f) {
            binView.pullToRefreshText.setText(binView.getContext().getString(R.string.release_to_refresh));
        }
        else {
            binView.pullToRefreshText.setText(binView.getContext().getString(R.string.pull_to_refresh));
            // Maps pull progress to an animation frame, clamped at 0. With 10 frames, 0.0 gives -1
            // clamped to 0, 0.5 gives 4 and 1.0 gives 9, the last frame.
            int frameIndex = Math.max(0, (int) (primaryPercentage * binView.pullToRefreshAnimation.getNumberOfFrames()
                    - 1));
            binView.pullToRefreshSpinner.setImageDrawable(binView.pullToRefreshAnimation.getFrame(frameIndex));
        }
    }
}
