package com.galledor.cam;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only files whose name contains the given prefix followed by a space
 */
final class FilenamePrefixFilter implements FilenameFilter {

    final String prefix;

    /**
     * @param prefix the prefix string to filter by
     */
    FilenamePrefixFilter(final String prefix) {
        this.prefix = prefix;
    }

    /**
     * Returns true if the filename contains the given prefix followed by a space character " ".
     * 
     * @param   dir  the directory in which the file was found.
     * @param   name the name of the file.
     * @return  <code>true</code> if and only if the name should be included in the file list;
     *          <code>false</code> otherwise.
     */
    @Override
    public final boolean accept(File dir, final String name) {
        // The match can be anywhere in the name, not only at the start. With prefix "abc", "x abc
        // 1.jpg" and "abc 1.jpg" pass, but "abc.jpg" does not.
        return name.contains(prefix + " ");
    }
}
