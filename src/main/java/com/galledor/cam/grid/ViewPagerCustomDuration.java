/*
 * ViewPager that swaps its internal scroller for a ScrollerCustomDuration, so page-change
 * animations can be scaled by a factor. It gates all touch handling behind the _disableSwipe flag
 * and discards any saved pager state on restore. Both constructors install the scroller right
 * after the superclass is built.
 */
package com.galledor.cam.grid;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.SavedState;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.galledor.logging.C;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {
    private static final String TAG = ViewPagerCustomDuration.class.getSimpleName();
    private ScrollerCustomDuration _scroller = null;
    private boolean _disableSwipe = false;

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    public ViewPagerCustomDuration(Context context) {
        super(context);
        postInitViewPager();
    }

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    private void postInitViewPager() {
        try {
            Class<?> viewpager = ViewPager.class;
            // mScroller and sInterpolator are private in ViewPager, so they are reached by
            // reflection. The new scroller reuses the pager's own interpolator, which is read with
            // get(null) because that field is static.
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = viewpager.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            _scroller = new ScrollerCustomDuration(getContext(),
                    (Interpolator) interpolator.get(null));
            scroller.set(this, _scroller);
        } catch (Exception e) {
        }
    }

    /**
     * Set the factor by which the duration will change
     */
    public void setScrollDurationFactor(double scrollFactor) {
        // Relies on the _scroller installed by postInitViewPager; the factor is passed straight to
        // ScrollerCustomDuration.
        _scroller.setScrollDurationFactor(scrollFactor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches reach ViewPager only while _disableSwipe is true; with its default of false, the
        // pager handles no touches and cannot be swiped.
        if (_disableSwipe) {
            int pointerIndex = ev.getActionIndex();
            // An action index that is -1 or not below getPointerCount is rejected, returning
            // false, before super can use it.
            if (pointerIndex == -1 || pointerIndex >= ev.getPointerCount()) {
                return false;
            }
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Mirrors onTouchEvent, so the pager intercepts children's touches only while the flag is
        // true.
        if (_disableSwipe) {
            int pointerIndex = ev.getActionIndex();
            if (pointerIndex == -1 || pointerIndex >= ev.getPointerCount()) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Always restore the pager to an empty state.
        C.i(TAG, "Restoring Pager State to Empty");
        // The passed state is ignored, so the current page and any adapter state saved earlier are
        // not reapplied.
        super.onRestoreInstanceState(SavedState.EMPTY_STATE);
    }
}
