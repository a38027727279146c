/*
 * ViewPager whose touch handling stays off until setCanSwipe(true) is called. canSwipe starts
 * false, and while it is false both touch methods return false without running the ViewPager code.
 */
package com.galledor.cam.grid;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipeableViewPager extends ViewPager
{
    private boolean canSwipe;

    public NonSwipeableViewPager(Context context)
    {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        return canSwipe && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return canSwipe && super.onTouchEvent(event);
    }

    public void setCanSwipe(boolean canSwipe)
    {
        this.canSwipe = canSwipe;
    }
}
