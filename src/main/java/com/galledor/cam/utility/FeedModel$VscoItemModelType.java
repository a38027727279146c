package com.galledor.cam.utility;

/**
 * preDownloadExploreModels chooses a preload size for each of these types.
 */
public enum FeedModel$VscoItemModelType {
        IMAGE,
        COLLECTION,
        ARTICLE,
    }
