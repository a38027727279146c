/*
 * Draws over an image: it dims the area outside a crop rectangle, outlines the rectangle and lays
 * a grid inside it. updateRect derives the four dimming rectangles and the grid line coordinates
 * from the crop and the view's current size, then triggers a redraw. onDraw only paints what
 * updateRect has already computed. In crop mode the grid is a 3x3 split with corner handles;
 * otherwise it is a fixed-spacing grid.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import com.galledor.cam.R;

public class ImageOverlayView extends View {

    private RectF crop;
    private RectF leftRect;
    private RectF rightRect;
    private RectF topRect;
    private RectF bottomRect;

    private Paint overlayPaint;
    private Paint gridPaint;
    private Paint cropPaint;
    private Paint handlePaint;

    /**
     * Read when updateRect builds the grid and when onDraw picks handles and paint. After changing
     * it, call updateRect again so the grid matches.
     */
    public boolean isCropMode;
    private float[] gridLines;
    /**
     * Static, so every instance shares it; each initPaints call sets it to 50dp in pixels.
     */
    private static float gridSpacing;

    public ImageOverlayView(Context context) {
        super(context);
        initPaints();
    }

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ImageOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        Resources res = getResources();

        gridPaint = new Paint();
        gridPaint.setColor(res.getColor(R.color.transparent_white));
        gridPaint.setStrokeWidth(2);
        gridPaint.setStyle(Paint.Style.STROKE);

        cropPaint = new Paint();
        cropPaint.setColor(res.getColor(R.color.white));
        cropPaint.setStrokeWidth(5);
        cropPaint.setStyle(Paint.Style.STROKE);

        overlayPaint = new Paint();
        overlayPaint.setColor(res.getColor(R.color.transparent_gray));

        handlePaint = new Paint();
        handlePaint.setColor(res.getColor(R.color.white));

        gridSpacing = Utility.getPixelFromDp(getContext(), 50);
    }

    /**
     * The crop is copied, so later changes to the caller's rectangle have no effect. The dimming
     * rectangles use getWidth() and getHeight(), so this must run after layout or they get zero
     * size. The left and right strips span the full height; the top and bottom strips span only
     * the crop's width.
     */
    public void updateRect(RectF crop) {
        this.crop = new RectF(crop);
        leftRect = new RectF(0, 0, crop.left, getHeight());
        rightRect = new RectF(crop.right,0, getWidth(), getHeight());
        topRect = new RectF(crop.left, 0, crop.right, crop.top);
        bottomRect = new RectF(crop.left, crop.bottom, crop.right, getHeight());

        // Filled in groups of four floats (x0, y0, x1, y1), the layout Canvas.drawLines expects.
        ArrayList<Float> lines = new ArrayList<Float>();

        if (isCropMode) {
            // Crop mode always yields four lines at the thirds, 16 floats in total.
            float colSep = crop.width()/3;
            float rowSep = crop.height()/3;

            lines.add(crop.left + colSep);
            lines.add(crop.top);
            lines.add(crop.left + colSep);
            lines.add(crop.bottom);

            lines.add(crop.left + colSep*2);
            lines.add(crop.top);
            lines.add(crop.left + colSep*2);
            lines.add(crop.bottom);

            lines.add(crop.left);
            lines.add(crop.top + rowSep);
            lines.add(crop.right);
            lines.add(crop.top+ rowSep);

            lines.add(crop.left);
            lines.add(crop.top+ rowSep*2);
            lines.add(crop.right);
            lines.add(crop.top+ rowSep*2);
        } else {
            // Lines start one spacing in from the left and top edges and stop strictly inside the
            // crop. For a crop 300px wide with 100px spacing, this yields x = left + 100 and left
            // + 200; left + 300 is excluded.
            for (float x = crop.left + gridSpacing; x < crop.right; x += gridSpacing) {
                lines.add(x);
                lines.add(crop.top);
                lines.add(x);
                lines.add(crop.bottom);
            }

            for (float y = crop.top + gridSpacing; y < crop.bottom; y += gridSpacing) {
                lines.add(crop.left);
                lines.add(y);
                lines.add(crop.right);
                lines.add(y);
            }
        }

        gridLines = new float[lines.size()];
        for (int i = 0; i < lines.size(); ++i) {
            gridLines[i] = lines.get(i);
        }

        invalidate();
    }

    public RectF getCrop() {
        return crop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until updateRect has set a crop.
        if (crop != null) {
            canvas.drawRect(leftRect, overlayPaint);
            canvas.drawRect(rightRect, overlayPaint);
            canvas.drawRect(topRect, overlayPaint);
            canvas.drawRect(bottomRect, overlayPaint);

            canvas.drawRect(crop, cropPaint);

            if (isCropMode) {
                // Draw corner handles and 3x3 grid
                canvas.drawCircle(crop.left, crop.top, 16, handlePaint);
                canvas.drawCircle(crop.right, crop.top, 16, handlePaint);
                canvas.drawCircle(crop.left, crop.bottom, 16, handlePaint);
                canvas.drawCircle(crop.right, crop.bottom, 16, handlePaint);
                canvas.drawLines(gridLines, cropPaint);
            } else {
                // Draw normal grid
                canvas.drawLines(gridLines, gridPaint);
            }
        }
    }
}
