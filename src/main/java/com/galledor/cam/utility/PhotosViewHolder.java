package com.galledor.cam.utility;

/**
 * Row holder of the library grid: up to three photo cells.
 */
public class PhotosViewHolder {
    public LibraryPhotoViewGroup first;
    public LibraryPhotoViewGroup second;
    public LibraryPhotoViewGroup third;

    public PhotosViewHolder() {
    }
}
