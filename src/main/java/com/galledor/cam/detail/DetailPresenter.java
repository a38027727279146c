package com.galledor.cam.detail;

/**
 * Presenter side of the detail screen; the int arguments are positions in the view pager.
 */
public interface DetailPresenter {

    /**
     * Called when a page of the view pager is selected.
     */
    void onPageSelected(int i);

    /**
     * Deletes the image.
     * @param pos position on view pager
     */
    void deleteImage(int pos);

    /**
     * Populates the map.
     */
    void populateMap();

    /**
     * Populates the EXIF information.
     */
    void populateExif();

    /**
     * Closes the view.
     */
    void closeView(final int currentPagerPosition);

    /**
     * Called when the detail view recognizes a single tap
     */
    void onSingleTap();
}
