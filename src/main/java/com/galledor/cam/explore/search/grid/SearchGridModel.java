/*
 * Parcelable state of a people search: the accumulated result objects, a page counter and the
 * current search term. writeToParcel and the Parcel constructor must handle the fields in the same
 * order (list, page, term), or restored values will be misread.
 */
package com.galledor.cam.explore.search.grid;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.search_api.SearchGridApiObject;

import com.galledor.cam.explore.search.ISearchModel;

import java.util.ArrayList;
import java.util.List;

public class SearchGridModel implements Parcelable, ISearchModel {

    /**
     * Starts empty. getGridsApiObject returns this same list object, so holders of it see later
     * adds and clears.
     */
    private List<SearchGridApiObject> gridsApiObjects =  new ArrayList<>();
    private int currentPage;
    private String searchTerm;

    public SearchGridModel() {
    }

    public void addSearchApiObjects(List<SearchGridApiObject> gridsApiObjects) {
        this.gridsApiObjects.addAll(gridsApiObjects);
    }

    public List<SearchGridApiObject> getGridsApiObject() {
        // Returns the live list, not a copy.
        return gridsApiObjects;
    }

    public void clearSearchApiObjects() {
        gridsApiObjects.clear();
    }

    /**
     * currentPage starts at 0 and only changes by one step up or by a reset to 0.
     */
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

    public static final Parcelable.Creator<SearchGridModel> CREATOR = new SearchGridModelCreator();

    protected SearchGridModel(Parcel in) {
        gridsApiObjects = new ArrayList<>();
        // readList fills the new list using the class loader of SearchGridApiObject to rebuild its
        // elements.
        in.readList(gridsApiObjects, SearchGridApiObject.class.getClassLoader());
        currentPage = in.readInt();
        searchTerm = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(gridsApiObjects);
        dest.writeInt(currentPage);
        dest.writeString(searchTerm);
    }
}
