package com.galledor.cam.grid.home.collection;

/**
 * Maps a CollectionStatus (index value - 1) to its case in PersonalCollectionView.replaceLayout:
 * 1 no-internet view, 2 empty view, 3 the collection.
 */
final class CollectionStatusMap {
    static final int[] statusCases = {1, 2, 3};

    private CollectionStatusMap() {}
}
