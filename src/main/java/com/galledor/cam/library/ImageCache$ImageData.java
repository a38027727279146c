package com.galledor.cam.library;

import android.location.Location;

import java.io.File;

/**
 * Encoded bytes, target file and location for writeNewImage. location is read only when location
 * saving is requested.
 */
public class ImageCache$ImageData {
    public final byte[] data;
    public final File file;
    public final Location location;

    public ImageCache$ImageData(File file, byte[] data, Location location) {
        this.file = file;
        this.data = data;
        this.location = location;
    }
}
