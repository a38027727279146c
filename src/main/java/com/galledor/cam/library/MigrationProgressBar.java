/*
 * A view that draws progress as a square whose white fill rises from the bottom over a gray
 * background, with the center cut out so only a frame shows. start sets the total and turns
 * drawing on, since nothing is drawn before that. Each update call raises progress by one and,
 * while progress is below the total, posts updateTask after 5 ms.
 */
package com.galledor.cam.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.galledor.cam.R;

/**
 * A view that shows the progress of a migration as a filling square.
 */
public class MigrationProgressBar extends View {

    private boolean running = false;
    private int progress = 0;
    private int total = 0;

    Paint whitePaint = new Paint();
    Paint grayPaint = new Paint();
    Paint clearPaint = new Paint();

    Bitmap transferBitmap = null;

    private Handler handler;
    private Context context;

    public MigrationProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        handler = new Handler();

        initializePaints();
    }

    public void start(int total) {
        this.total = total;
        this.running = true;
    }

    private Runnable updateTask = new InvalidateRunnable(this);

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();

        if (running) {
            // Example: width 320 and total 100 give 3.2 px per unit. At progress 25 the white fill
            // starts at y 240, and a margin of 20 leaves a 20 px frame after the clear.
            float pixelPerUnit = width / (float) total;

            int margin = width / 16;

            // Drawing happens on an off-screen bitmap, so the CLEAR mode makes its center
            // transparent instead of erasing the view's own canvas. The bitmap is made once at the
            // first width and reused, and everything is drawn as a square with side equal to
            // width.
            Canvas transferCanvas = getNewCanvas(width);

            drawGrayHolder(transferCanvas, width);
            drawWhiteProgress(transferCanvas, width, pixelPerUnit);
            drawTransparentOverlay(transferCanvas, width, margin);

            Paint transferPaint = new Paint();
            canvas.drawBitmap(transferBitmap, 0, 0, transferPaint);
        }
    }

    public void initializePaints() {
        whitePaint.setColor(getResources().getColor(R.color.white));
        grayPaint.setColor(getResources().getColor(R.color.vsco_mid_light_gray));
        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void drawTransparentOverlay(Canvas canvas, int width, int margin) {
        canvas.drawRect(margin, margin, width - margin, width - margin, clearPaint);

        Bitmap b = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

        b.setHasAlpha(true);
        b.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(b, 0, 0, null);
    }

    public void drawWhiteProgress(Canvas canvas, int width, float pixelPerUnit) {
        float x = 0;
        float y = (int) (width - (progress * pixelPerUnit));
        canvas.drawRect(x, y, width, width, whitePaint);
    }

    public void drawGrayHolder(Canvas canvas, int width) {
        canvas.drawRect(0, 0, width, width, grayPaint);
    }

    public Canvas getNewCanvas(int width) {
        if (transferBitmap == null) {
            transferBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        }

        return new Canvas(transferBitmap);
    }

    public synchronized void update() {
        // Synchronized so concurrent callers don't lose increments; no further task is posted once
        // progress reaches the total.
        this.progress++;

        if (progress < total) {
            handler.postDelayed(updateTask, 5);
        }
    }
}
