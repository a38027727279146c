package com.galledor.cam.grid;

import android.widget.AbsListView;

/**
 * A list scroll listener that asks for more content when the last visible row comes within
 * continueThreshold rows of the end of the list. It asks once per list length, so the next call
 * waits until more rows have arrived. A list that drops below the length it last had (a refresh)
 * forgets its last ask. The grids' header row alone asks nothing: their screens fetch page 1.
 */
public abstract class ContinuousOnScrollListener implements AbsListView.OnScrollListener
{
    public interface OnContinueScrollListener
    {
        void onContinueScroll();
    }

    private final int continueThreshold;
    private final OnContinueScrollListener continueScrollListener;
    private int lastRequestedTotal = -1;
    private int lastTotal;

    public ContinuousOnScrollListener(int continueThreshold, OnContinueScrollListener continueScrollListener)
    {
        this.continueThreshold = continueThreshold;
        this.continueScrollListener = continueScrollListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (totalItemCount < lastTotal)
        {
            lastRequestedTotal = -1;
        }
        lastTotal = totalItemCount;
        if (continueScrollListener != null && totalItemCount > 1 && totalItemCount != lastRequestedTotal
                && totalItemCount - (firstVisibleItem + visibleItemCount) <= continueThreshold)
        {
            lastRequestedTotal = totalItemCount;
            continueScrollListener.onContinueScroll();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}
