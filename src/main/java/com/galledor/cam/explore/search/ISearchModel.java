package com.galledor.cam.explore.search;

/**
 * Model interface to be implemented by any model that might want to define a search term for searchings
 */
public interface ISearchModel {

    /**
     * @return search term for the model
     */
    String getSearchTerm();

    /**
     * @param searchTerm that the model uses for the searching
     */
    void setSearchTerm(String searchTerm);
}
