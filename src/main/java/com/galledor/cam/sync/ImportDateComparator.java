/*
 * Converts both import dates to Long and returns their compareTo result, so for dates 100 and 200
 * the result is negative and 100 sorts first.
 */
package com.galledor.cam.sync;

import java.util.Comparator;

/**
 * Orders SyncMedia by import date, oldest first.
 */
final class ImportDateComparator implements Comparator<SyncMedia> {
    @Override
    public int compare(SyncMedia one, SyncMedia two) {
        Long l1 = Long.valueOf(one.getImportDate());
        Long l2 = Long.valueOf(two.getImportDate());
        return l1.compareTo(l2);
    }
}
