/*
 * Holds the integer resource ID of the raw resource named processingnew, which
 * ScriptC_processingnew looks up by name instead.
 */
package com.galledor.android.vsrs;

public final class R$raw {
    public static final int processingnew = 0x7f060000;
}
