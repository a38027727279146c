/*
 * Handles pull-to-refresh gestures: a completed pull asks the controller to refresh, and while
 * pulling it reports progress to the controller and scrubs the header spinner through the pull
 * animation's frames.
 */
package com.galledor.cam.grid.home.personalgrid;

import com.galledor.cam.utility.CustomPullToRefresh;

final class PullToRefreshListener implements CustomPullToRefresh.OnRefreshListener {
    final PersonalGridView view;
    final PersonalGridController controller;

    PullToRefreshListener(PersonalGridView view, PersonalGridController controller)
    {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onRefresh()
    {
        // The current refreshing flag is passed so the controller can tell whether the container
        // has entered its refreshing state.
        controller.refresh(view.getContext(), view.pullToRefresh.isRefreshing());
    }
    @Override
    public final void onPhaseTwo()
    { }

    @Override
    public final void onPercentageChanged(float changePercentage, float thresholdPercentage)
    {
        controller.pullToRefreshPhaseOneChanged(view.getContext(), changePercentage);

        // Past full pull (above 1) the frame is left unchanged, because a higher ratio would index
        // beyond the last frame.
        if (changePercentage <= 1f)
        {
            // move spinner drawable frames with pull percentage
            int drawableIndex = Math.max(0,
                    (int) (changePercentage * view.pullToRefreshDrawable.getNumberOfFrames() - 1));
            view.headerItem.getPullToRefreshSpinner().setImageDrawable(
                    view.pullToRefreshDrawable.getFrame(drawableIndex));
        }
    }
}
