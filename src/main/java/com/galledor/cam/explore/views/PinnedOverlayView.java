package com.galledor.cam.explore.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import co.galledor.vsn.response.OptionsApiObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Plays an animated sprite sheet as an overlay, one frame at a time; the sheet is split
 * horizontally into frameCount equal frames.
 */
public class PinnedOverlayView extends View implements Runnable {

    private final int densityDpi = getResources().getDisplayMetrics().densityDpi;

    private Paint clearPaint;
    private int frameIndex;
    private long frameDelay;
    private String currentUrl;

    // Package-visible so the image target can set them once the sprite sheet is loaded
    // @formatter:off
    int frameCount;
    int frameWidth;
    int frameHeight;
    Rect srcRect;
    /**
     * Fields are initialized in order, so frameWidth and frameHeight are still 0 here and the rect
     * starts empty; OverlayTarget and run() fill it in.
     */
    Rect dstRect = new Rect(0,0,frameWidth,frameHeight);
    Bitmap sourceBitmap;
    Bitmap overlayBitmap;
    Canvas overlayCanvas;
    // @formatter:on

    public PinnedOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        clearPaint = new Paint();
        clearPaint.setColor(getResources().getColor(android.R.color.transparent));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Runs one frame right away; until an overlay loads, frameCount is 0, frameIndex stays 0
        // and the loop waits for the sprite sheet.
        post(this);
    }

    // Invoked every frame of the animation. Advances dstRect through the sprite sheet
    @Override
    public void run() {
        frameIndex++;
        if (frameIndex >= frameCount) {
            frameIndex = 0;
        }
        // dstRect selects the frame within the sheet: with frameWidth 100, frame 2 spans x 200 to
        // 300.
        dstRect.left = frameIndex * frameWidth;
        dstRect.right = dstRect.left + frameWidth;
        invalidate();

        // The loop runs only once a sprite sheet is loaded; OverlayTarget starts it again then.
        if (sourceBitmap != null) {
            postDelayed(this, frameDelay);
        }
    }

    public void setUpOverlay(OptionsApiObject.OverlayApiObject.AssetApiObject assetApiObject, String url,
    Integer optionsFrameCount, Integer optionsFrameDelay) {
        String localizedUrl;
        // DENSITY_XHIGH and any density not listed use the 2x asset.
        switch (densityDpi) {
        case DisplayMetrics.DENSITY_MEDIUM:
            localizedUrl = assetApiObject.get1();
            break;
        case DisplayMetrics.DENSITY_HIGH:
            localizedUrl = assetApiObject.get1PointFive();
            break;
        case DisplayMetrics.DENSITY_XXHIGH:
            localizedUrl = assetApiObject.get3();
            break;
        case DisplayMetrics.DENSITY_XXXHIGH:
            localizedUrl = assetApiObject.get4();
            break;
        case DisplayMetrics.DENSITY_XHIGH:
        default:
            localizedUrl = assetApiObject.get2();
        }

        // fall back to the given url when there is no asset for this density
        if (localizedUrl != null) {
            url = localizedUrl;
        }

        // The same URL is not reloaded. url must be non-null whenever this density has no asset.
        if (!url.equals(currentUrl)) {
            if (optionsFrameDelay == null) {
                // Without a frame delay the overlay is hidden; currentUrl is not recorded, so a
                // later call with the same URL tries again.
                setVisibility(GONE);
            } else {
                // Without a frame count, the whole image is treated as one frame.
                frameCount = optionsFrameCount != null ? optionsFrameCount : 1;
                frameDelay = optionsFrameDelay;
                currentUrl = url;
                Glide
                    .with(getContext())
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new OverlayTarget(this, this));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap != null) {
            // Clear the previous frame, then draw the current frame of the sprite sheet
            // onto the overlay canvas and the overlay onto the view
            overlayCanvas.drawRect(0, 0, frameWidth, frameHeight, clearPaint);
            // dstRect is the source region in the sheet and srcRect the target area on the
            // one-frame overlay.
            overlayCanvas.drawBitmap(sourceBitmap, dstRect, srcRect, null);
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
        }
    }
}
