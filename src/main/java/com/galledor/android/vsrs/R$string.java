/*
 * Holds the integer resource ID of the app_name string in this package.
 */
package com.galledor.android.vsrs;

public final class R$string {
    public static final int app_name = 0x7f070043;
}
