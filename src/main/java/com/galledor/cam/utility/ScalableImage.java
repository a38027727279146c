package com.galledor.cam.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that can be pinched to zoom (1x to 2.5x) and, zoomed in, dragged about; it can
 * also be drawn straightened by an angle. Taps, double taps, long presses and scaling go to its
 * listener. While zoomed, paging and the bottom slider are off.
 */
public class ScalableImage extends ImageView {

    public interface ScalableImageListener {
        void onTap();

        void onDoubleTap();

        void onLongPressDown();

        void onLongPressUp();

        void onScale();
    }

    float zoomScale = 1f;
    ScalableImageListener listener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean zoomingEnabled;
    private float currentStraighten;
    private float originX = 0.5f;
    private float originY = 0.5f;
    private float panX;
    private float panY;
    private float lastX;
    private float lastY;
    private boolean longPressing;

    public ScalableImage(Context context) {
        this(context, null);
    }

    public ScalableImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScalableImageScaleListener(this));
        gestureDetector = new GestureDetector(context, new ScalableImageGestureListener(this));
    }

    public void setListener(ScalableImageListener listener) {
        this.listener = listener;
    }

    public void setZoomingEnabled(boolean zoomingEnabled) {
        this.zoomingEnabled = zoomingEnabled;
        if (!zoomingEnabled) {
            resetImageSize();
        }
    }

    /**
     * Pages may be swiped only while the image is not zoomed in.
     */
    public boolean pagingEnabled() {
        return zoomScale <= 1f;
    }

    public boolean bottomSliderEnabled() {
        return zoomScale <= 1f;
    }

    public void resetImageSize() {
        zoomScale = 1f;
        panX = 0;
        panY = 0;
        invalidate();
    }

    /**
     * Draws the image rotated by the straighten angle, in degrees.
     */
    public void setCurrentStraighten(float degrees) {
        currentStraighten = degrees;
        invalidate();
    }

    /**
     * The point, in 0..1 coordinates of the view, about which the straighten angle rotates.
     */
    public void setOrigin(float x, float y) {
        originX = x;
        originY = y;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomingEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (zoomScale > 1f && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    panX = clampPan(panX + event.getX() - lastX, getWidth());
                    panY = clampPan(panY + event.getY() - lastY, getHeight());
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (longPressing && listener != null) {
                    listener.onLongPressUp();
                }
                longPressing = false;
                break;
        }
        return true;
    }

    /**
     * A long press started; its release is reported on the next up.
     */
    void onLongPressStarted() {
        longPressing = true;
    }

    private float clampPan(float pan, int size) {
        float max = size * (zoomScale - 1f) / 2f;
        return Math.max(-max, Math.min(max, pan));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(panX, panY);
        canvas.scale(zoomScale, zoomScale, getWidth() / 2f, getHeight() / 2f);
        canvas.rotate(currentStraighten, getWidth() * originX, getHeight() * originY);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
