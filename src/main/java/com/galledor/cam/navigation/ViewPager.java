package com.galledor.cam.navigation;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

/**
 * The home screen's pager (Explore and Studio stacks), on the support library's ViewPager. It
 * keeps the adapter and the current page in package fields for the pager's helpers (accessibility
 * and data-set observers).
 */
public class ViewPager extends android.support.v4.view.ViewPager {
    PagerAdapter adapter;
    int currentItem;

    public ViewPager(Context context) {
        super(context);
        init();
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
        currentItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        currentItem = getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        currentItem = getCurrentItem();
    }

    /**
     * The adapter's data changed (the support pager has re-read it): the pages are laid out again.
     */
    void dataSetChanged() {
        currentItem = getCurrentItem();
        populate();
    }

    /**
     * Lays the pages out again around the current one.
     */
    void populate() {
        requestLayout();
    }

    /**
     * Ends a drag the code started, so the pager settles on a page.
     */
    void resetScrollState() {
        if (isFakeDragging()) {
            endFakeDrag();
        }
    }

    public static class LayoutParams extends android.support.v4.view.ViewPager.LayoutParams {
        /** The child's index, used to order decor views. */
        int c;
    }

    public static class SavedState extends AbsSavedState {
        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }
}
