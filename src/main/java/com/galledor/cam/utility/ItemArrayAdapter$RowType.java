package com.galledor.cam.utility;

/**
 * The number of constants sets the adapter's view type count, so adding one adds a view type.
 */
public enum ItemArrayAdapter$RowType {
    LIBRARY_FOOTER,
    GRID_HEADER,
    GRID_THREE_IMAGE,
    GRID_ONE_IMAGE,
    GRID_TWO_IMAGE,
    PLUS_GRID_THREE_IMAGE,
    PLUS_GRID_ONE_IMAGE,
    MARK_THREE_IMAGE,
    MARK_TWO_IMAGE,
    MARK_ONE_IMAGE
}
