/*
 * Accepts any file whose name contains LastTakenPreview anywhere; the match is case-sensitive and
 * the directory is ignored.
 */
package com.galledor.cam.library;

import java.io.File;
import java.io.FilenameFilter;

final class LastTakenPreviewFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.contains("LastTakenPreview");
    }
}
