/*
 * Accepts a file by name alone when the name ends with ".def"; the directory is ignored.
 */
package com.galledor.cam.imaging;

import java.io.File;
import java.io.FilenameFilter;

final class DefinitionFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(final File file, final String fileName) {
        return fileName.endsWith(".def");
    }
}
