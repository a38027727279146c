/*
 * Resets the pager's scroll state and then repopulates its pages, in that order.
 */
package com.galledor.cam.navigation;

final class PagerPopulateRunnable implements Runnable {
    final ViewPager pager;

    PagerPopulateRunnable(final ViewPager viewpager) {pager = viewpager;}

    public void run() {
        pager.resetScrollState();
        pager.populate();
    }
}
