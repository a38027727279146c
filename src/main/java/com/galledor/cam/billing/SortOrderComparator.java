/*
 * Orders store product models by ascending normal sort order. For example, 2 comes before 5
 * because 2 - 5 is negative. A non-model argument throws ClassCastException.
 */
package com.galledor.cam.billing;

import java.util.Comparator;

final class SortOrderComparator implements Comparator {

    SortOrderComparator(StoreActivityNew activity) {

        this.activity = activity;
    }

    final StoreActivityNew activity;

    @Override
    public final int compare(Object lhs, Object rhs) {

        return ((StoreProductModel)lhs).getSortOrderNormal() - ((StoreProductModel)rhs).getSortOrderNormal();
    }
}
