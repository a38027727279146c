/*
 * Adapts an article from the content API to the feed and selectable-image interfaces, forwarding
 * size, id, URL, title and link getters to the wrapped content object. It can be written to and
 * rebuilt from a Parcel; the selection flag is kept only in memory.
 */
package com.galledor.cam.explore;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.ContentImageApiObject;

import com.galledor.cam.explore.profiles.models.ISelectableImageModel;
import com.galledor.cam.utility.ArticleFeedModel;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.FeedModel.VscoItemModelType;

public class ArticleItemModel implements ISelectableImageModel, ArticleFeedModel, FeedModel {

    protected ContentArticleApiObject mContent;
    protected String mIdStr;
    /**
     * Not written to the Parcel, so a rebuilt model always starts unselected.
     */
    protected boolean mIsSelected;

    public ArticleItemModel(ContentArticleApiObject content, String idStr) {
        mContent = content;
        mIdStr = idStr;
    }

    /**
     * Reads the content and then the id string, the same order writeToParcel writes them;
     * subclasses read their own fields after this.
     */
    public ArticleItemModel(Parcel in) {

        mContent = in.readParcelable(ContentImageApiObject.class.getClassLoader());
        mIdStr = in.readString();
    }

    public ContentArticleApiObject getContent() {
        return mContent;
    }

    @Override
    public int getWidth() {
        return mContent.getWidth();
    }

    @Override
    public int getHeight() {
        return mContent.getHeight();
    }

    @Override
    public String getImageId() {
        return mContent.getId();
    }

    @Override
    public String getResponsiveUrl() {
        return mContent.getResponsiveUrl();
    }

    /**
     * Converted to text with String.valueOf, whatever type the content returns.
     */
    @Override
    public String getSiteId() {
        return String.valueOf(mContent.getSiteId());
    }

    /**
     * Articles carry no description here, so this is always the empty string.
     */
    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getGridName() {
        return mContent.getGridName();
    }

    @Override
    public String getSubdomain() {
        return mContent.getDomain();
    }

    @Override
    public String getIdStr() {
        return mIdStr;
    }

    @Override
    public String getTitle() {
        return mContent.getTitle();
    }

    @Override
    public String getSubtitle() {
        return mContent.getSubtitle();
    }

    @Override
    public String getShareLink() {
        return mContent.getShareLink();
    }

    @Override
    public String getPermaLink() {
        return mContent.getPermalink();
    }

    @Override
    public VscoItemModelType getItemType() {
        return VscoItemModelType.ARTICLE;
    }

    @Override
    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor; a subclass appends its own fields after
     * calling this.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mContent, flags);
        dest.writeString(mIdStr);
    }

    public static final Parcelable.Creator<ArticleItemModel> CREATOR = new ArticleItemModelCreator();
}
