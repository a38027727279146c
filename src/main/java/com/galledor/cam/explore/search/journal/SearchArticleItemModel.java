/*
 * Wraps one search API article object so it can be shown through the article feed interfaces. Each
 * getter reads straight from the wrapped object or its nested fields, and parcelling writes that
 * object as a single nested Parcelable. The description and id-string getters throw AssertionError
 * instead of returning a value, so code using this model must not call them.
 */
package com.galledor.cam.explore.search.journal;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.search_api.SearchArticlesApiObject;

import com.galledor.cam.utility.ArticleFeedModel;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.FeedModel.VscoItemModelType;

/**
 * The model holder for search article data.
 */
public class SearchArticleItemModel implements ArticleFeedModel, FeedModel {
    /**
     * The only state; getters dereference its nested fields (cover_image_meta, _meta, grid), so
     * each of those must be present in the response for the matching getter to work.
     */
    private final SearchArticlesApiObject apiObject;

    public SearchArticleItemModel(SearchArticlesApiObject apiObject) {
        this.apiObject = apiObject;
    }

    @Override public int getWidth() {
        return apiObject.cover_image_meta.getWidth();
    }

    @Override public int getHeight() {
        return apiObject.cover_image_meta.getHeight();
    }

    @Override public String getImageId() {
        return apiObject._meta._id;
    }

    @Override public String getResponsiveUrl() {
        // Builds the image path by prefixing cover_image with a fixed host path; unlike
        // getShareLink, no scheme is added here.
        return "i.photos.example/" + apiObject.cover_image;
    }

    @Override public String getSiteId() {
        return apiObject.site_id;
    }

    @Override public String getDescription() {
        throw new AssertionError("getDescription() shouldn't be called on a SearchArticleItemModel!");
    }

    @Override public String getGridName() {
        return apiObject.grid.name;
    }

    @Override public String getSubdomain() {
        return apiObject.grid.subdomain;
    }

    @Override public String getIdStr() {
        throw new AssertionError("getIdStr() shouldn't be called on a SearchArticleItemModel!");
    }

    @Override public String getTitle() {
        return apiObject.title;
    }

    @Override public String getSubtitle() {
        return apiObject.subtitle;
    }

    @Override public String getShareLink() {
        // Joins the fixed host, the grid domain, the literal journal segment and the permalink, so
        // both grid.domain and permalink feed the result.
        return "http://photos.example/" + apiObject.grid.domain + "/journal/" + apiObject.permalink;
    }

    @Override public String getPermaLink() {
        return apiObject.permalink;
    }

    @Override public VscoItemModelType getItemType() {
        return VscoItemModelType.ARTICLE;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the wrapped object with flags 0; the Parcel constructor below reads it back with
        // that class's loader, so the two must stay in step.
        dest.writeParcelable(this.apiObject, 0);
    }

    protected SearchArticleItemModel(Parcel in) {
        this.apiObject = in.readParcelable(SearchArticlesApiObject.class.getClassLoader());
    }

    /**
     * Creation is delegated to SearchArticleItemModelCreator, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SearchArticleItemModel> CREATOR =
            new SearchArticleItemModelCreator();
}
