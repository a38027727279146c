/*
 * Orders pager child views so that non-decor views come before decor views, and views of the same
 * kind sort ascending by their layout params' c value.
 */
package com.galledor.cam.navigation;

import android.view.View;

import java.util.Comparator;

final class DecorComparator implements Comparator<View> {

    @Override
    public int compare(View lhs, View rhs) {
        final ViewPager.LayoutParams llp = (ViewPager.LayoutParams) lhs.getLayoutParams();
        final ViewPager.LayoutParams rlp = (ViewPager.LayoutParams) rhs.getLayoutParams();

        if (llp.isDecor != rlp.isDecor) {
            return llp.isDecor ? 1 : -1;
        }

        return llp.c - rlp.c;
    }
}
