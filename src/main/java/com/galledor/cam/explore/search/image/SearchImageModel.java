package com.galledor.cam.explore.search.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.explore.search.ISearchModel;

import java.util.List;

/**
 * Search state for the images page. The results live in SearchImageDetailSharedData, which the
 * image list and the detail pager both show; the term is also the detail pager's paging query.
 */
public class SearchImageModel implements Parcelable, ISearchModel {
    private String searchTerm;

    public SearchImageModel() {
    }

    protected SearchImageModel(Parcel in) {
        searchTerm = in.readString();
    }

    public void addSearchApiObjects(List<SearchImageItemModel> imageModels) {
        SearchImageDetailSharedData.getInstance().getFeedModels().addAll(imageModels);
    }

    @Override
    public String getSearchTerm() {
        return searchTerm;
    }

    @Override
    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        SearchImageDetailSharedData.getInstance().setQuery(searchTerm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchTerm);
    }

    public static final Parcelable.Creator<SearchImageModel> CREATOR = new Parcelable.Creator<SearchImageModel>() {
        @Override
        public SearchImageModel createFromParcel(Parcel in) {
            return new SearchImageModel(in);
        }

        @Override
        public SearchImageModel[] newArray(int size) {
            return new SearchImageModel[size];
        }
    };
}
