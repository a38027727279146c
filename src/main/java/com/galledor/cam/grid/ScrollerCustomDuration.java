/*
 * Scales the duration of each scroll started through the five-argument startScroll by a factor,
 * which stays 1 until setScrollDurationFactor changes it.
 */
package com.galledor.cam.grid;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scroll durations are multiplied by a factor (ViewPagerCustomDuration).
 */
public class ScrollerCustomDuration extends Scroller
{
    private double scrollFactor = 1;

    public ScrollerCustomDuration(Context context, Interpolator interpolator)
    {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollFactor)
    {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        // The int cast truncates the product: a 250 ms scroll with factor 2.5 runs 625 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
