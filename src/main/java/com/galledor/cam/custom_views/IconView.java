/*
 * Custom view that draws one bitmap at its natural size and places it within the measured bounds
 * by a gravity value. The bitmap comes from the styled attributes or is later set by resource id.
 * It is never scaled; onDraw computes only the top-left offset.
 */
package com.galledor.cam.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.galledor.cam.R;

public class IconView extends View {

    private static final String TAG = IconView.class.getSimpleName();

    private Bitmap bitmap;
    private Paint paint;
    private int gravity;

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconView);
        // Index 0 of the styleable is read as a BitmapDrawable and index 1 as the gravity int,
        // which defaults to CENTER and so covers both axes.
        bitmap = ((BitmapDrawable) array.getDrawable(0)).getBitmap();
        gravity = array.getInt(1, Gravity.CENTER);
        array.recycle();
        paint = new Paint();
    }

    public void setImageResource(int resId) {
        bitmap = ((BitmapDrawable) getResources().getDrawable(resId)).getBitmap();
        // invalidate only redraws; the view is not re-measured for the new bitmap's size.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fall back to centering when no gravity was resolved
        if(gravity == -1) gravity = Gravity.CENTER;

        int containerWidth = getMeasuredWidth();
        int containerHeight = getMeasuredHeight();
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int drawLeft = 0, drawTop = 0;

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                break;
            case Gravity.CENTER_HORIZONTAL:
                // Example: a container 100 wide and a bitmap 40 wide give (100-40)/2=30, and RIGHT
                // would give 60. A bitmap wider than the container yields a negative offset.
                drawLeft = drawLeft + (containerWidth - imageWidth) / 2;
                break;
            case Gravity.RIGHT:
                drawLeft = containerWidth - imageWidth;
                break;
        }

        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                break;
            case Gravity.CENTER_VERTICAL:
                drawTop = drawTop + (containerHeight - imageHeight) / 2;
                break;
            case Gravity.BOTTOM:
                drawTop = containerHeight - imageHeight;
                break;
        }

        canvas.drawBitmap(bitmap, drawLeft, drawTop, paint);

    }

}
