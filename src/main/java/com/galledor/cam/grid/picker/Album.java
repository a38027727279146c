/*
 * Holds an album's name and its photo URIs. Photos are added in batches with addPhotos and read
 * back through getPhotos.
 */
package com.galledor.cam.grid.picker;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Album {
    private final String name;
    private final List<Uri> photos;

    public Album(String name, int initialCapacity) {
        this.name = name;
        this.photos = new ArrayList<>(initialCapacity);
    }

    public Album(String name) {
        this.name = name;
        this.photos = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public void addPhotos(List<Uri> uris) {
        photos.addAll(uris);
    }

    /**
     * Returns the album's own backing list rather than a copy, so any change made through it
     * changes this album.
     */
    public List<Uri> getPhotos() {
        return photos;
    }
}
