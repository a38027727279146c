package com.galledor.cam.article.adapterdelegates;

/**
 * Pixel size and offsets of one image within its row. topMargin stays 0 except in paired rows.
 */
public final class ArticleItemImageAdapterDelegate$JournalImageContainerMeta
{
    public int height;
    public int width;
    public int leftMargin;
    public int topMargin;
}
