/*
 * Tests whether any bit of a mask is set in an integer field.
 */
package com.galledor.android.decidee;

final class BitMask
{
    static boolean isSet(final int field, final int mask) {
        return (field & mask) != 0;
    }
}
