package com.galledor.cam.article;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.ArticleImageApiObject;

import com.galledor.cam.utility.FeedModel;

/**
 * One image of a journal article, as a feed model for the image detail pager. A journal image
 * carries only its url, size and caption; it has no id, site or grid of its own. Two models of the
 * same image are equal, so a fresh model finds its entry in the image index map.
 */
public class JournalImageFeedModel implements FeedModel {
    private final ArticleImageApiObject image;

    public JournalImageFeedModel(ArticleImageApiObject image) {
        this.image = image;
    }

    public JournalImageFeedModel(Parcel in) {
        image = in.readParcelable(ArticleImageApiObject.class.getClassLoader());
    }

    @Override
    public String getIdStr() {
        return null;
    }

    @Override
    public String getImageId() {
        return null;
    }

    @Override
    public String getSiteId() {
        return null;
    }

    @Override
    public String getGridName() {
        return null;
    }

    @Override
    public String getSubdomain() {
        return null;
    }

    /**
     * The image's caption, or null when it has none.
     */
    @Override
    public String getDescription() {
        return image.getCaption();
    }

    @Override
    public String getResponsiveUrl() {
        return image.getResponsiveUrl();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public VscoItemModelType getItemType() {
        return VscoItemModelType.IMAGE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JournalImageFeedModel)) return false;
        JournalImageFeedModel other = (JournalImageFeedModel) o;
        return getWidth() == other.getWidth() && getHeight() == other.getHeight()
                && equal(getResponsiveUrl(), other.getResponsiveUrl())
                && equal(getDescription(), other.getDescription());
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = getResponsiveUrl() != null ? getResponsiveUrl().hashCode() : 0;
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + getWidth();
        result = 31 * result + getHeight();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(image, flags);
    }

    public static final Parcelable.Creator<JournalImageFeedModel> CREATOR = new JournalImageFeedModelCreator();
}
