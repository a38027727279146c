/*
 * Orders store products by ascending normal sort order, casting both arguments to
 * StoreProductModel; orders 3 and 7 give -4, so 3 comes first.
 */
package com.galledor.cam.billing;

import java.util.Comparator;

final class SortOrderComparator2 implements Comparator
{
    final StoreActivity activity;

    SortOrderComparator2(StoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final int compare(Object o1, Object o2)
    {
        StoreProductModel obj1 = (StoreProductModel) o1;
        StoreProductModel obj2 = (StoreProductModel) o2;
        return obj1.getSortOrderNormal() - obj2.getSortOrderNormal();
    }
}
