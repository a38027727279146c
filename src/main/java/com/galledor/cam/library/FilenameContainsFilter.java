/*
 * Accepts a file when its name contains the fragment anywhere as a plain substring; the directory
 * and the stored cache play no part in the check.
 */
package com.galledor.cam.library;

import java.io.File;
import java.io.FilenameFilter;

final class FilenameContainsFilter implements FilenameFilter {
    final ImageCache cache;
    final String filenameFragment;

    FilenameContainsFilter(ImageCache cache, String filenameFragment) {
        this.cache = cache;
        this.filenameFragment = filenameFragment;
    }

    @Override
    public final boolean accept(File directory, String fileName) {
        return fileName.contains(filenameFragment);
    }
}
