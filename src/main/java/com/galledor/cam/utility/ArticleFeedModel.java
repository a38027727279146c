/*
 * Read-only accessors for an article feed entry's title, subtitle and links.
 */
package com.galledor.cam.utility;

public interface ArticleFeedModel {
    public String getTitle();
    public String getSubtitle();
    public String getPermaLink();
    public String getShareLink();
}
