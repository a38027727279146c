package com.galledor.cam.utility;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView scroll listener: reports scrolls faster than a threshold (up or down), asks for
 * more items once the last visible item is within a buffer of the end, and reports the scroll
 * state going idle or dragging down. Paused between onPause and onResume.
 */
public class SpeedOnScrollListener extends RecyclerView.OnScrollListener {

    public interface OnFastScrollListener {
        void onFastScrollUp();

        void onFastScrollDown();
    }

    public interface OnContinueScrollListener {
        void onContinueScroll();
    }

    public interface OnScrollStateChangeListener {
        void onScrollStateIdle();

        void onScrollStateDraggingDown();
    }

    private final int continueThreshold;
    private final int fastScrollThreshold;
    private final OnFastScrollListener fastScrollListener;
    private final OnContinueScrollListener continueScrollListener;
    private final OnScrollStateChangeListener scrollStateChangeListener;
    private LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private int lastItemCount;
    private boolean paused;
    private boolean dragging;

    /**
     * For the list's adapter. A refresh or a new search empties the list before its first page
     * comes; a list emptied below the count of the last ask forgets that ask, so the new list asks
     * for its next page as a fresh one does, even at the count of that ask.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            lastItemCount = Math.min(lastItemCount, layoutManager.getItemCount());
        }
    };

    /**
     * @param continueThreshold   items from the end at which more items are asked for
     * @param fastScrollThreshold pixels a scroll step must pass to count as fast
     */
    public SpeedOnScrollListener(int continueThreshold, int fastScrollThreshold, OnFastScrollListener fastScrollListener,
                                 OnContinueScrollListener continueScrollListener,
                                 OnScrollStateChangeListener scrollStateChangeListener, LinearLayoutManager layoutManager) {
        this.continueThreshold = continueThreshold;
        this.fastScrollThreshold = fastScrollThreshold;
        this.fastScrollListener = fastScrollListener;
        this.continueScrollListener = continueScrollListener;
        this.scrollStateChangeListener = scrollStateChangeListener;
        this.layoutManager = layoutManager;
    }

    /**
     * Forgets the item count, so the next scroll near the end asks for more again.
     */
    public void reset() {
        lastItemCount = 0;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
        if (!paused && scrollStateChangeListener != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.post(new ScrollStateIdleRunnable(this, scrollStateChangeListener));
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (paused) {
            return;
        }
        if (fastScrollListener != null) {
            if (dy > fastScrollThreshold) {
                fastScrollListener.onFastScrollDown();
            } else if (dy < -fastScrollThreshold) {
                fastScrollListener.onFastScrollUp();
            }
        }
        if (dragging && dy > 0 && scrollStateChangeListener != null) {
            recyclerView.post(new ScrollStateDraggingRunnable(this, scrollStateChangeListener));
        }
        if (continueScrollListener != null && layoutManager != null) {
            if (recyclerView.getAdapter() != adapter) {
                // The list's first pass, or a list that a sign-in gave a new layout manager and
                // adapter: the observer moves to its adapter, and the list asks as a fresh one does.
                if (adapter != null) {
                    adapter.unregisterAdapterDataObserver(adapterObserver);
                }
                adapter = recyclerView.getAdapter();
                adapter.registerAdapterDataObserver(adapterObserver);
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                reset();
            }
            int itemCount = layoutManager.getItemCount();
            // Asks once at a count. A layout pass (no scroll) asks only for a grown list, as the
            // first one does, so a cleared list (the observer set the last ask's count to its
            // count) asks for nothing; a scroll down asks for any change.
            if (itemCount != lastItemCount && (dy > 0 || itemCount > lastItemCount)
                    && layoutManager.findLastVisibleItemPosition() >= itemCount - 1 - continueThreshold) {
                lastItemCount = itemCount;
                continueScrollListener.onContinueScroll();
            }
        }
    }
}
