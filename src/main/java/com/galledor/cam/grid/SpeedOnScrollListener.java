package com.galledor.cam.grid;

import android.widget.AbsListView;

/**
 * This scroll listener keeps track of the scroll speed and reports scrolls faster than a threshold.
 */
public class SpeedOnScrollListener extends ContinuousOnScrollListener
{
    public interface OnFastScrollListener
    {
        void onFastScrollDown();
        void onFastScrollUp();
    }

    private long lastScrollTime = 0;
    private int lastFirstVisibleItem = 0;
    private OnFastScrollListener fastScrollListener;
    private int fastScrollThreshold;

    /**
     * Constructor to wire fast scroll listening into an existing listener for continue callbacks.
     */
    public SpeedOnScrollListener(int continueThreshold, OnContinueScrollListener continueScrollListener,
        int fastScrollThreshold, OnFastScrollListener fastScrollListener)
    {
        super(continueThreshold, continueScrollListener);
        this.fastScrollThreshold = fastScrollThreshold;
        this.fastScrollListener = fastScrollListener;
    }

    /**
     * Constructor for using listener without continuous listening
     */
    public SpeedOnScrollListener(int fastScrollThreshold, OnFastScrollListener fastScrollListener)
    {
        super(0, null);
        this.fastScrollThreshold = fastScrollThreshold;
        this.fastScrollListener = fastScrollListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        // only perform if the first visible item has changed
        if (lastFirstVisibleItem != firstVisibleItem)
        {
            long now = System.currentTimeMillis();
            // Speed counts changes of the first visible item per second, not rows passed. Changes
            // 100 ms apart give 10, which is compared with fastScrollThreshold. The first change
            // measures from time 0 and is never fast; two changes in the same millisecond give
            // infinity.
            double scrollSpeed = 1.0 / (now - lastScrollTime) * 1000.0;

            if (firstVisibleItem == 0)
            {
                onTopReached();
            }

            // Branch order matters. A fast scroll suppresses the item-exceeded callbacks, and
            // reaching item 0 while moving up counts as a fast scroll up at any speed.
            if (lastFirstVisibleItem < firstVisibleItem && firstVisibleItem != 0 && scrollSpeed > fastScrollThreshold)
            {
                fastScrollListener.onFastScrollDown();
            }
            else if (lastFirstVisibleItem > firstVisibleItem &&
                (firstVisibleItem == 0 || scrollSpeed > fastScrollThreshold))
            {
                fastScrollListener.onFastScrollUp();
            }
            else if (lastFirstVisibleItem == 0 && firstVisibleItem > 0)
            {
                // Reached only when leaving the top slowly.
                onFirstItemExceeded();
            }
            else if (firstVisibleItem > 1)
            {
                // Fires for any slow change that lands beyond index 1, in either direction.
                onSecondItemExceeded();
            }

            lastFirstVisibleItem = firstVisibleItem;
            lastScrollTime = now;
        }
    }

    /**
     * Callback for when the top of the list has been reached.
     */
    public void onTopReached()
    {

    }

    /**
     * Callback for when the first item has been exceeded during a scroll
     */
    public void onFirstItemExceeded()
    {

    }

    /**
     * Callback for when the second item has been exceeded during a scroll
     */
    public void onSecondItemExceeded()
    {

    }
}
