package com.galledor.cam.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galledor.logging.C;

/**
 * Slightly customized ViewPager with a few BaseDetailPagerAdapter by-pass calls,
 * largely to prohibit swiping when the current image doesn't allow paging.
 */
public class DetailNonSwipeableViewPager extends ViewPager {
    private static final String logTag = DetailNonSwipeableViewPager.class.getSimpleName();

    public DetailNonSwipeableViewPager(Context context) {
        super(context);
    }

    public DetailNonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is off, returning false leaves every touch to the child views, so the pager
        // neither intercepts nor scrolls.
        if (isPagingEnabled()) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                C.exe(logTag, "ViewPager bug exception caught.", e);
            }
        }
        return false;
    }

    /**
     * Overriding the default function and putting in the exception check is due to a known ViewPager bug.
     * @param event : the touch event.
     * @return - true if the event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isPagingEnabled()) {
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                C.exe(logTag, "ViewPager bug exception caught.", e);
            }
        }
        return false;
    }

    private boolean isPagingEnabled() {
        // Any adapter set on this pager must be a BaseDetailPagerAdapter, or this cast throws
        // ClassCastException; a null adapter disables paging.
        return getAdapter() != null && ((BaseDetailPagerAdapter) getAdapter()).isPagingEnabledForCurrentImage();
    }
}
