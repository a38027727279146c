/*
 * Orders ItemInfo entries by ascending position; for example, positions 3 and 1 compare as 2, so 1
 * sorts first.
 */
package com.galledor.cam.navigation;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator {
    @Override
    public int compare(final Object lhs, final Object rhs) {
        final ItemInfo left = (ItemInfo)lhs;
        final ItemInfo right = (ItemInfo)rhs;
        return left.position - right.position;
    }
}
