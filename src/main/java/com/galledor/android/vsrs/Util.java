/*
 * Holds package-private helpers for VsRs: argument checks that run before any RenderScript work,
 * and cleanup of the allocations created for each call afterwards.
 */
package com.galledor.android.vsrs;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;

import java.util.Arrays;

/**
 * misc internal util methods.
 */
public class Util
{
    private static final String TAG = Util.class.getSimpleName();

    private Util()
    {
    }

    static void destroyAll(Allocation... allocations)
    {
        // Only the first three slots are read, which matches the ain, aout and axrays that
        // applyFilter passes; axrays is null when no xrays were given, so the null check skips it.
        for (int i = 0; i < 3; ++i)
        {
            if (allocations[i] != null) allocations[i].destroy();
        }
    }

    static void validateArgs(
        Context context,
        Bitmap bitmap,
        int numXrays,
        float[] xrays,
        int... intensities)
    {
        // no nulls allowed
        for (Object it : new Object[]{context, bitmap})
        {
            if (it == null)
            {
                throw new IllegalArgumentException("no null arguments");
            }
        }

        // verify intensity
        validateIntensities(intensities);

        // verify xrays
        if (numXrays != 0)
        {
            // A nonzero count needs a non-empty array whose length divides evenly by the count:
            // with numXrays 2, a 10-float array passes and a 9-float array fails.
            if (xrays == null || xrays.length == 0)
            {
                throw new IllegalArgumentException("xrays was " + Arrays.toString(xrays) + ", " +
                                                   "numXrays was " + numXrays);
            }
            else if (xrays.length % numXrays != 0)
            {
                throw new IllegalArgumentException(
                    "xrayFloats.length is not a multiple of " + numXrays);
            }
        }
    }

    private static void validateIntensities(int... intensities)
    {
        for (int intensity : intensities)
        {
            // Both bounds are inclusive, so 0 and 13 pass while -1 and 14 throw; an empty varargs
            // list passes.
            if (intensity < 0 || intensity > 13)
            {
                throw new IllegalArgumentException("intensity out of range.");
            }
        }
    }
}
