/*
 * Accepts a file name only when the whole name matches the pattern, as Matcher.matches requires,
 * not just a part of it; the directory argument is ignored.
 */
package com.galledor.cam.imaging;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PatternFilenameFilter implements FilenameFilter {
    final Repository repository;
    final Pattern pattern;

    PatternFilenameFilter(final Repository repository, final Pattern pattern) {
        this.repository = repository;
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(final File dir, final String fileName) {
        final Matcher matcher = pattern.matcher(fileName);
        return matcher.matches();
    }
};
