package com.galledor.cam.grid.home.collection;

/**
 * Load state of a collection (UserCollectionModel.updateCollectionStatus). Values start at 1
 * because CollectionStatusMap is indexed by value - 1.
 */
final class CollectionStatus {
    static final int ERROR = 1;
    static final int EMPTY = 2;
    static final int LOADED = 3;

    private CollectionStatus() {}
}
