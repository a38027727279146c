package com.galledor.cam.explore.search;

/**
 * Interface for the presenter that communicates with the user grid item views of the search results
 */
public interface IUserGridItemPresenter {

    /**
     * Should get called whenever a user item view is clicked
     *
     * @param searchResult that was clicked on
     */
    void onUserClicked(SearchResult searchResult);

    /**
     * Should get called whenever the follow button on a {@link SearchResult} is clicked
     *
     * @param searchResult the follow button was clicked on
     */
    void onFollowButtonClicked(SearchResult searchResult);
}
