/*
 * Drives the pull-to-refresh gesture for the personal collection view. Releasing to refresh
 * reloads the collection. While the user pulls, it reports the progress to the controller and
 * shows the frame of the refresh animation that matches that progress.
 */
package com.galledor.cam.grid.home.collection;

import android.app.Activity;
import android.view.View;

import com.galledor.cam.utility.CustomPullToRefresh;

final class PullToRefreshListener implements CustomPullToRefresh.OnRefreshListener {

    final PersonalCollectionView personalView;
    final Activity activity;

    PullToRefreshListener(PersonalCollectionView personalView, Activity activity) {

        this.personalView = personalView;
        this.activity = activity;

    }

    @Override
    public final void onRefresh() {

        personalView.controller.refreshCollectionMedias(activity);

    }

    @Override
    public final void onPhaseTwo() {

    }

    @Override
    public final void onPercentageChanged(float totalHeightProgress, float initialPullHeight) {

        personalView.controller.pullToRefreshPhaseOneChanged(personalView.getContext(), totalHeightProgress);

        /** Updating animation frame */
        if (totalHeightProgress <= 1.0) {
            /** Subtracting 1 because indexing starts at zero */
            int frameIndex = (
                    (int) (personalView.refreshAnimationDrawable.getNumberOfFrames() * totalHeightProgress - 1.0F));
            // Clamps a negative index: with 20 frames, progress 0 gives -1, so frame 0 is used,
            // while 0.5 gives 9 and 1.0 gives the last frame, 19.
            frameIndex = Math.max(0, frameIndex);
            personalView.pullToRefreshSpinner.setVisibility(View.VISIBLE);
            personalView.pullToRefreshSpinner.setImageDrawable(personalView.refreshAnimationDrawable.getFrame(frameIndex));
        }

    }
}
