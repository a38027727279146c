/*
 * Adds up the absolute horizontal scroll of a view pager across scroll-change callbacks. Once the
 * total reaches the pager's width, it fires a completion callback. The listener removes itself
 * from the view tree observer before notifying, so each registration fires at most once.
 */
package com.galledor.cam.navigation;

import android.view.ViewTreeObserver;

/** Listens for a horizontal amount of scrolling in a view pager. */
public class PagerScrollListener implements ViewTreeObserver.OnScrollChangedListener
{
    private final ViewPager viewPager;
    private final OnTransitionCompleteListener transitionListener;
    private int scrollDistance = 0;
    private int lastScrollX;

    public PagerScrollListener(final OnTransitionCompleteListener transitionListener,
                               final ViewPager viewPager)
    {
        this.lastScrollX = viewPager.getScrollX();
        this.transitionListener = transitionListener;
        this.viewPager = viewPager;
    }

    @Override
    public void onScrollChanged()
    {
        // Movement in both directions counts; for example, 300 px right then 200 px back adds 500
        // toward a 720 px wide pager.
        scrollDistance += Math.abs(lastScrollX - viewPager.getScrollX());
        lastScrollX = viewPager.getScrollX();
        if (scrollDistance >= viewPager.getWidth()) {
            viewPager.getViewTreeObserver().removeOnScrollChangedListener(this);
            transitionListener.onTransitionComplete();
        }
    }

    public interface OnTransitionCompleteListener
    {
        void onTransitionComplete();
    }
}
