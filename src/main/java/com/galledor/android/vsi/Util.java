package com.galledor.android.vsi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * General utility class for the vsi package
 */
public final class Util {
    /**
     * Same four values as Edits.DEFAULT_CROP. Edits compares crops by value, so either array marks
     * an uncropped edit.
     */
    public static final float[] NO_CROP = {0.0f, 0.0f, 1.0f, 1.0f};

    private Util() {
    }

    /**
     * Generic helper method for testing null object references
     *
     * @param objects objects in question
     * @return true if any objects are null
     */
    public static boolean isNull(final Object... objects) {
        // Stops at the first null. With no arguments the result is false.
        boolean isNull = false;
        for (final Object object : objects) {
            if (object == null) {
                isNull = true;
                break;
            }
        }
        return isNull;
    }

    /**
     * Throws an exception if {@code cropRect} does not correctly define a rectangle
     *
     * @param cropRect a rectangular area to crop. a valid crop rect conforms to the following rules:
     * <ul>
     * <li>it is not {@code null}</li>
     * <li>it contains exactly 4 values both in the range {@code [0,1]}</li>
     * </ul>
     * <p/>
     * NOTE: that this method has no opinion regarding left or top < right or bottom respectively.
     * @throws NullPointerException if {@code cropRect} is {@code null}
     * @throws IllegalArgumentException if {@code cropRect.length != 4} or any of the values are out of bounds
     */
    public static void verifyCropRect(float[] cropRect) {
        if (cropRect == null) {
            throw new NullPointerException();
        }

        if (cropRect.length != 4) {
            throw new IllegalArgumentException("Requires 4 values, got: " + Arrays.toString(cropRect));
        }

        for (float r : cropRect) {
            if (r < 0.0f || r > 1.0f) {
                throw new IllegalArgumentException("Values must be in range [0,1], got: "
                        + Arrays.toString(cropRect));
            }
        }
    }

    /**
     * Sort {@code list} based on the natural ordering of its elements. All elements in the list must implement the
     * {@link Comparable} interface. Additionally, all elements in the list must be mutually comparable (that is,
     * {@code e1.compareTo(e2)} must not throw a {@code ClassCastException} for any elements {@code e1} and {@code e2}
     * in the list).
     * <p/>
     * Additionally, this method returns an unmodifiable view of {@code list}.
     * <p/>
     * Pre-conditions:
     * <ul>
     * <li>{@code list} is not null</li>
     * <li>all elements are mutually comparable</li>
     * </ul>
     *
     * @throws NullPointerException if {@code list} is null
     * @throws ClassCastException if the list contains elements that are not mutually comparable (for example, strings
     * and integers)
     */
    public static <E extends Comparable> List<E> sortAndLockList(final List<E> list) {
        // Lists of zero or one element are returned without sorting. The result is a view, so it
        // reflects later changes made through the original list.
        if (list.size() > 1) {
            // Collections.sort is stable, so elements that compare equal keep their insertion
            // order.
            Collections.sort(list);
        }
        return Collections.unmodifiableList(list);
    }
}
