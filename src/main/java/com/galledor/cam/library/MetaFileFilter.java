/*
 * Filename filter that accepts only names ending in .meta. The match is case-sensitive, so .META
 * is rejected, and the directory argument plays no part.
 */
package com.galledor.cam.library;

import java.io.File;
import java.io.FilenameFilter;

final class MetaFileFilter implements FilenameFilter {

    final SQLiteMigrator migrator;

    MetaFileFilter(SQLiteMigrator migrator) {
        this.migrator = migrator;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        return filename.endsWith(".meta");
    }
}
