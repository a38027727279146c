/*
 * Parcelable contract for a feed item: ids, text, a responsive image URL, its pixel width and
 * height, and whether it is an image, collection or article.
 */
package com.galledor.cam.utility;

import android.os.Parcelable;

public interface FeedModel extends Parcelable {

    String getIdStr();
    String getImageId();
    String getSiteId();
    String getGridName();
    String getSubdomain();
    String getDescription();
    String getResponsiveUrl();
    int getWidth();
    int getHeight();
    FeedModel.VscoItemModelType getItemType();

    public enum VscoItemModelType {
            IMAGE,
            COLLECTION,
            ARTICLE,
        }
}
