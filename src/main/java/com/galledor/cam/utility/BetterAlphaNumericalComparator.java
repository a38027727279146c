package com.galledor.cam.utility;

import java.util.Comparator;

/**
 * Orders names by the text before their first digit, then by all their digits read as one number,
 * so "img2" sorts before "img10".
 */
public class BetterAlphaNumericalComparator implements Comparator<String> {

    public BetterAlphaNumericalComparator() {
    }

    @Override
    public int compare(String o1, String o2) {
        String s1 = extractPrefix(o1);
        String s2 = extractPrefix(o2);
        int lexComp = s1.compareTo(s2);
        if (lexComp == 0) {
            // Equal prefixes compare by number; a name with no digits counts as 0.
            Integer n1 = extractNumber(o1);
            Integer n2 = extractNumber(o2);

            // Compare the digit strings directly when either name has no usable int.
            if ((n1 == Integer.MIN_VALUE) || (n2 == Integer.MIN_VALUE)) {
                return compareDigits(o1, o2);
            }
            return n1.compareTo(n2);
        } else {
            return lexComp;
        }
    }

    /**
     * Drops everything from the first digit on: "img12a3" gives "img".
     */
    private static final String extractPrefix(String s) {
        return s.replaceAll("\\d+.*", "");
    }

    /**
     * Compares the joined digits of both strings by numeric value, of any length.
     */
    private static int compareDigits(String a, String b) {
        String d1 = a.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        String d2 = b.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        if (d1.length() != d2.length()) {
            return Integer.compare(d1.length(), d2.length());
        }
        return d1.compareTo(d2);
    }

    /**
     * Joins every digit in the string: "a1b2" gives 12. No digits, or a number too large for an
     * int, gives Integer.MIN_VALUE.
     */
    private static final Integer extractNumber(String s) {
        Integer i;
        try {
            i = Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            i = Integer.MIN_VALUE;
        }

        return i;
    }
}
