/*
 * Forwards a continued-scroll callback to the container's presenter as a scroll-to-bottom event,
 * so container.presenter must be set before scrolling starts.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import com.galledor.cam.utility.SpeedOnScrollListener;

final class ScrollToBottomListener implements SpeedOnScrollListener.OnContinueScrollListener
{
    final VscoRecyclerViewContainer container;

    ScrollToBottomListener(VscoRecyclerViewContainer container)
    {
        this.container = container;
    }

    @Override
    public void onContinueScroll()
    {
        container.presenter.onScrollToBottom();
    }
}
