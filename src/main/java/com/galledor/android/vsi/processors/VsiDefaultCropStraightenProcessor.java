package com.galledor.android.vsi.processors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galledor.android.vsi.Edits;
import com.galledor.android.vsi.ImageProcessor;
import com.galledor.android.vsi.MediaEdit;
import com.galledor.android.vsi.Util;

/**
 * ImageProcessor applying crop and straighten edits to a bitmap by drawing it
 * through a transformation matrix onto a canvas.
 */
public class VsiDefaultCropStraightenProcessor extends ImageProcessor<Bitmap, Bitmap>
{
    public VsiDefaultCropStraightenProcessor()
    {
        super(Bitmap.class, Bitmap.class);
    }

    @Override
    public Bitmap process(MediaEdit<Bitmap, Bitmap> edit)
    {
        // get edits, input image
        Edits edits = edit.getEdits();
        Bitmap input = edit.getInput();

        // input params must be non-null
        if (Util.isNull(edits, input))
        {
            throw new NullPointerException();
        }

        // these params denote how the edits should be applied
        final float rotZ = edits.rotateZ;
        final int orient = edits.orientation;
        final float[] crop = edits.cropRect;

        // determine values of scale by cropRect and rotZ
        final int inWidth = input.getWidth();
        final int inHeight = input.getHeight();
        // Long and short sides are taken regardless of orientation, so portrait and landscape
        // input get the same scale.
        final float longSide = inWidth > inHeight ? inWidth : inHeight;
        final float shortSide = inWidth > inHeight ? inHeight : inWidth;
        final float sx, radians;
        float scale;

        // determine the scale factor by looking at the ratio of long:short sides
        radians = (float) Math.toRadians(rotZ);
        // The sign of the tilt does not change the scale.
        final float absRadians = Math.abs(radians);
        // scale = (L*sin a + S*cos a) / S. It is exactly 1 at 0 degrees. For 4000x3000 at 10
        // degrees it is (694 + 2954) / 3000, about 1.22.
        sx = (longSide * shortSide / (float) (longSide * Math.sin(absRadians) + shortSide * Math.cos(absRadians)));
        scale = longSide / sx;

        // determine crop region, taking into account orientation rot
        final int outWidth, outHeight;
        // Only exactly 90 or 270 swap the output sides. The crop fractions below apply to this
        // rotated frame.
        if (orient == 90 || orient == 270)
        {
            outWidth = inHeight;
            outHeight = inWidth;
        }
        else
        {
            outWidth = inWidth;
            outHeight = inHeight;
        }
        // Crop values are fractions of the oriented size. For example, 0.1 of a 4000-wide frame
        // gives left = 400.
        final RectF cropRF = new RectF(
                outWidth * crop[0],
                outHeight * crop[1],
                outWidth * crop[2],
                outHeight * crop[3]
        );

        // create the output bitmap, and construct a paint as canvas param
        Bitmap cropped = Bitmap.createBitmap((int) ((crop[2] - crop[0]) * outWidth),
                                             (int) ((crop[3] - crop[1]) * outHeight),
                                             Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(cropped);
        final Matrix matrix = new Matrix();
        final float w5 = -0.5f * ((float) inWidth);
        final float h5 = -0.5f * ((float) inHeight);
        // The order matters. The image center is first moved to the origin so scale and rotation
        // pivot on it. Only then is it moved to the output center, shifted by the crop's top-left
        // corner.
        matrix.setTranslate(w5, h5);
        matrix.postScale(scale, scale);
        matrix.postRotate(orient + rotZ);
        final float cx = outWidth * 0.5f - cropRF.left;
        final float cy = outHeight * 0.5f - cropRF.top;
        matrix.postTranslate(cx, cy);

        // apply transformation matrix to canvas and draw input bitmap
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(input, matrix, paint);

        return cropped;
    }
}
