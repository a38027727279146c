package com.galledor.cam.navigation;

/**
 * Holds an item of the view pager.
 */
final class ItemInfo {
    Object object;
    /**
     * Adapter index of this page; ItemInfoComparator orders items by it.
     */
    int position;
    boolean scrolling;
    float widthFactor, offset;
}
