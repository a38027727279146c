package com.galledor.android.vsfx;

import com.vsfxdaogenerator.VscoEffect;

import java.util.Comparator;

/**
 * Compares effect keys by their letter prefix, then by their number. Example: b1, b2, b10, b20, c1, c2, c3, etc.
 *  - "b" is greater than "a"
 *  - "b1" is less than "b2"
 *  - "b10" is greater than "b2"
 */

public class AlphaNumericalVscoEffectComparator implements Comparator<VscoEffect> {

    @Override
    public int compare(final VscoEffect lhs, final VscoEffect rhs) {
        int c;

        // Keys compare by prefix first. A key with no digits uses the whole key as its prefix.
        c = getKeyPrefix(lhs.getKey()).compareTo(getKeyPrefix(rhs.getKey()));

        if (c == 0) {
            // The NumberFormatException is handled inside.
            Integer lhsInt = parseKeyNumber(lhs.getKey());
            Integer rhsInt = parseKeyNumber(rhs.getKey());

            // When prefixes match, a key with no digits, or with digits that overflow int, leaves
            // the pair equal.
            if (lhsInt != Integer.MIN_VALUE && rhsInt != Integer.MIN_VALUE) {
                c = lhsInt.compareTo(rhsInt);
            }
        }

        return c;
    }

    private static final String getKeyPrefix(String key) {
        // Drops the first digit run and everything after it, so "b10" gives "b".
        return key.replaceAll("\\d+.*", "");
    }

    private static final Integer parseKeyNumber(String key) {
        Integer val;
        // Every digit in the key is joined, so "b1x2" parses as 12.
        try {
            // Remove non-numeric characters.
            val = Integer.parseInt(key.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            val = Integer.MIN_VALUE;
        }
        return val;
    }
}
