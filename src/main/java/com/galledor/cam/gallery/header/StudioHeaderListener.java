/*
 * Callbacks through which the filter presenters report a changed filter.
 */
package com.galledor.cam.gallery.header;

public interface StudioHeaderListener {
    void onUpdateLibraryFilter();
    void onUpdateBinFilter(String filter);
}
