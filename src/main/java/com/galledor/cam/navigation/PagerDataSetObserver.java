/*
 * Forwards adapter data-set notifications to the pager. Both onChanged and onInvalidated call the
 * pager's dataSetChanged, so a change and an invalidation trigger the same refresh.
 */
package com.galledor.cam.navigation;

import android.database.DataSetObserver;

final class PagerDataSetObserver extends DataSetObserver
{
    final ViewPager pager;

    private PagerDataSetObserver(final ViewPager pager) {this.pager = pager;}

    PagerDataSetObserver(final ViewPager pager, final byte unused)
    {
        this(pager);
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
