/*
 * Accepts files whose name begins with the case-sensitive prefix GRID_, ignoring the directory;
 * for example GRID_1.jpg passes and grid_1.jpg does not.
 */
package com.galledor.cam.utility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter for GRID named files.
 */
final class GridFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith("GRID_");
    }
}
