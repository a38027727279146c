/*
 * Reports the custom ViewPager to accessibility services as a horizontally scrollable pager.
 * Events and node info carry the ViewPager class name and a scrollable flag that is true only when
 * the adapter has more than one page. Scroll events also carry the item count, with the current
 * item as both the from and the to index. Node info offers forward and backward scroll actions
 * only where the pager can scroll that way, and performAccessibilityAction serves those actions by
 * moving one page.
 */
package com.galledor.cam.navigation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class PagerAccessibilityDelegate extends AccessibilityDelegateCompat
{
    final ViewPager viewPager;

    PagerAccessibilityDelegate(final ViewPager viewPager)
    {
        this.viewPager = viewPager;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host,
                                                     @NonNull
                                                     final AccessibilityEvent event)
    {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(ViewPager.class.getName());

        final AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
        record.setScrollable(isScrollable());
        // The item range is filled in only for scroll events with an adapter, and covers just the
        // current page; for example, from 1 to 1 on the second of two pages.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED
            && viewPager.adapter != null) {
            record.setItemCount(viewPager.adapter.getCount());
            record.setFromIndex(viewPager.currentItem);
            record.setToIndex(viewPager.currentItem);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host,
                                                        @NonNull
                                                        final AccessibilityNodeInfoCompat info)
    {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ViewPager.class.getName());
        info.setScrollable(isScrollable());
        if (viewPager.canScrollHorizontally(1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (viewPager.canScrollHorizontally(-1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public final boolean performAccessibilityAction(final View host, final int action,
                                                    final Bundle args)
    {
        // Actions handled by the base delegate take priority; only unhandled actions reach the
        // switch.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                // A forward request on the last page fails this check, so the method falls through
                // and returns false.
                if (viewPager.canScrollHorizontally(1)) {
                    viewPager.setCurrentItem(viewPager.currentItem + 1);
                    return true;
                }
                break;
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                if (viewPager.canScrollHorizontally(-1)) {
                    viewPager.setCurrentItem(viewPager.currentItem - 1);
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean isScrollable()
    {
        // A null adapter or a single page makes the pager unscrollable; a two-page adapter gives
        // true.
        return viewPager.adapter != null && viewPager.adapter.getCount() > 1;
    }
}
