/*
 * Holds the state of one journal search: the accumulated result models, the page number of the
 * next request and the current term. The presenter reads the page before each request, the success
 * callback appends results and increments the page, and resets put the page back to 0 for a fresh
 * search. Parcelling writes the three fields in a fixed order that the Parcel constructor reads
 * back in the same order.
 */
package com.galledor.cam.explore.search.journal;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.explore.search.ISearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This model tracks the data for the search journal pages.
 */
public class SearchJournalModel implements Parcelable, ISearchModel {
    private final List<SearchArticleItemModel> articleApiObjects = new ArrayList<>();
    /**
     * Zero-based page of the next request; 0 means a fresh search whose results replace the list.
     */
    private       int                          currentPage;
    private       String                       searchTerm;

    public void addSearchApiObjects(List<SearchArticleItemModel> articles) {
        articleApiObjects.addAll(articles);
    }

    public List<SearchArticleItemModel> getArticleApiObjects() {
        // Returns the field itself, not a copy, so callers that change the list change this model.
        return articleApiObjects;
    }

    public void clearSearchApiObjects() {
        articleApiObjects.clear();
    }

    public void incrementCurrentPage() {
        currentPage++;
    }

    public void resetCurrentPage() {
        currentPage = 0;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public String getSearchTerm() {
        return searchTerm;
    }

    @Override
    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is list, page, term; the Parcel constructor must read in this same order.
        dest.writeList(this.articleApiObjects);
        dest.writeInt(this.currentPage);
        dest.writeString(this.searchTerm);
    }

    public SearchJournalModel() {
    }

    protected SearchJournalModel(Parcel in) {
        in.readList(this.articleApiObjects, SearchArticleItemModel.class.getClassLoader());
        this.currentPage = in.readInt();
        this.searchTerm = in.readString();
    }

    public static final Parcelable.Creator<SearchJournalModel> CREATOR =
            new SearchJournalModelCreator();
}
