/*
 * Draws the image, then overlays a marker over the whole view: a black filled rectangle when
 * marked empty, or otherwise a gold outline when checked, which is the default.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galledor.cam.R;

public class MarkableImageView extends ImageView {

    private Paint strokePaint;
    private Paint fillPaint;
    private boolean checked = true;
    private boolean empty = false;

    public MarkableImageView(Context context) {
        super(context);
        initPaints();
    }

    public MarkableImageView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MarkableImageView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        int strokeColor = getResources().getColor(R.color.vsco_gold);
        strokePaint.setColor(strokeColor);
        // The stroke is 20 dp in pixels. A stroke is centered on the rectangle's edge and the
        // rectangle matches the canvas, so about 10 dp of it shows inside the view.
        strokePaint.setStrokeWidth(Utility.getPixelFromDp(getContext(), 20));
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint();
        int fillColor = getResources().getColor(R.color.vsco_black);
        fillPaint.setColor(fillColor);
        // With the default stroke width this simply fills the rectangle, covering the whole image.
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void setChecked(boolean isChecked) {
        checked = isChecked;
        // Triggers a redraw so onDraw picks up the new state.
        invalidate();
    }

    public void setEmpty(boolean isEmpty)  {
        empty = isEmpty;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty takes precedence: an empty view shows only the black fill, checked or not.
        if (empty) {
            // Drawn after super.onDraw, so the marker sits on top of the image.
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), fillPaint);
        } else if (checked){
            canvas.drawRect(0,0,canvas.getWidth(),canvas.getHeight(),strokePaint);
        }
    }
}
