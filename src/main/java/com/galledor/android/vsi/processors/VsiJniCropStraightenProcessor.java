package com.galledor.android.vsi.processors;

import android.graphics.Bitmap;

import com.galledor.android.vsi.Edits;
import com.galledor.android.vsi.ImageProcessor;
import com.galledor.android.vsi.JniUtil;
import com.galledor.android.vsi.MediaEdit;
import com.galledor.android.vsi.Util;

/**
 * invokes the NDK imaging components to apply crop and straighten edits.
 */
public class VsiJniCropStraightenProcessor extends ImageProcessor<Bitmap, Bitmap>
{
    public VsiJniCropStraightenProcessor()
    {
        super(Bitmap.class, Bitmap.class);
    }

    @Override
    public Bitmap process(MediaEdit<Bitmap, Bitmap> edit)
    {
        // get our params
        Edits edits = edit.getEdits();
        Bitmap input = edit.getInput();

        // input must be non-null.
        if (Util.isNull(edits, input))
        {
            throw new NullPointerException();
        }

        // get input width, height
        int width = input.getWidth();
        int height = input.getHeight();
        // Full turns are removed, so 450 becomes 90. A negative value stays negative and does not
        // swap the sides below.
        int orientation = edits.orientation % 360;

        // determine our output width and height, taking into account orientation
        if (orientation == 90 || orientation == 270)
        {
            int tmp = width;
            width = height;
            height = tmp;
        }

        // create a predefined output bmp, which will be filled by the NDK
        Bitmap output = Bitmap.createBitmap((int) (width * (edits.cropRect[2] - edits.cropRect[0])),
                                            (int) (height * (edits.cropRect[3] - edits.cropRect[1])),
                                            input.getConfig());
        // The normalized orientation is passed here, not edits.orientation.
        JniUtil.callImageProcessingComponents(input, output, edits.rotateZ, orientation,
                                              edits.cropRect);

        return output;
    }
}
