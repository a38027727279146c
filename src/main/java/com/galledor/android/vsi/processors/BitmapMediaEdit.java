package com.galledor.android.vsi.processors;

import android.graphics.Bitmap;

import com.galledor.android.vsi.Edits;
import com.galledor.android.vsi.MediaEdit;

/**
 * convenience subclass to express specific bitmap-to-bitmap input and output
 * media types.
 */
public class BitmapMediaEdit extends MediaEdit<Bitmap, Bitmap>
{
    /**
     * Fixes both input and output media types to Bitmap, so bitmap-to-bitmap processors can accept
     * it.
     */
    public BitmapMediaEdit(Bitmap input, Edits edits)
    {
        super(Bitmap.class, Bitmap.class, input, edits);
    }
}
