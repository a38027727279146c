package com.galledor.imaging.stack;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.ViewTreeObserver;

/**
 * <p>{@code NativeRenderer} provides repeated editing and rendering of a {@link
 * Bitmap} via a {@link VscoGLSurfaceView}.  Rendering is done on the GPU.
 * </p>
 *
 * <p> to render the result in a {@link VscoGLSurfaceView}, call
 * {@link VscoGLSurfaceView#draw(Bitmap, Edits)}.
 * for a static image, call {@link VscoGLSurfaceView#apply(Bitmap, Edits)}.
 * Call {@link VscoGLSurfaceView#destroy()} to clean up native resources.
 * </p>
 *
 */
class NativeRenderer implements SurfaceHolder.Callback,
                                ViewTreeObserver.OnGlobalLayoutListener {
    static final String tag = "java_" + NativeRenderer.class.getSimpleName();

    private Bitmap image;
    private final VscoGLSurfaceView view;
    boolean debugLogging;
    /**
     * The view's holder; VscoGLSurfaceView.apply also renders through it.
     */
    final SurfaceHolder holder;
    /**
     * Copy of the last edits requested while the surface was not ready; replayed in
     * surfaceChanged.
     */
    private Edits pendingEdits;

    private Float viewAspectRatio;

    /**
     * create a NativeRenderer that renders to the provided surfaceView.
     *
     * @param v View to render to
     * @param viewAspectRatio aspect ratio (width/height). set to 'null' to
     *                        automatically configure this view using
     *                        addOnGlobalLayoutListener.
     * @param debugLogging whether debug logging is enabled
     */
    NativeRenderer(VscoGLSurfaceView v, Float viewAspectRatio, boolean debugLogging) {
        view = v;
        holder = view.getHolder();
        this.debugLogging = debugLogging;

        // With a null ratio, isSurfaceReady stays false until onGlobalLayout computes it.
        if (viewAspectRatio != null) {
            log("NativeRenderer ctor. aspect ratio: " + viewAspectRatio);
            this.viewAspectRatio = viewAspectRatio;
        } else {
            log("no viewAspectRatio provided. listeneing for global layout.");
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        // use RGBA_8888 for the surface
        holder.setFormat(PixelFormat.RGBA_8888);

        // Registered after the view itself, which added its own callback first.
        holder.addCallback(this);
    }

    /**
     * Execute the provided edits on the image associated with the constructor's
     * {@link VscoGLSurfaceView}; render the new image on the surface.
     *
     * @param input original image to retouch
     * @param edits edit params to apply on image
     *
     * @throws IllegalStateException if {@link StaticNativeRenderer#init(android.content.Context)}
     * has not been called
     */
    public final void draw(Bitmap input, Edits edits) {
        // input must be non-null. The image is kept for sizing in onGlobalLayout and for replaying
        // pending edits.
        if (!input.equals(image)) {
            log("first draw");
            image = input;
        }
        if (isSurfaceReady()) {
            StaticNativeRenderer.draw(input, edits, holder.getSurface());
            // A successful draw clears any replay.
            pendingEdits = null;
        } else {
            // Copied so later changes to the caller's Edits do not alter the replay.
            pendingEdits = new Edits(edits);
        }

    }

    @Override
    public void onGlobalLayout() {
        // A layout before the first draw is ignored and the listener stays registered, so a later
        // layout can size the surface.
        if (image == null) {
            log("onGlobalLayout(), but no image yet.");
        } else {
            removeLayoutListener();
            viewAspectRatio = (float) view.getWidth() / (float) view.getHeight();
            view.viewAspectRatio = viewAspectRatio;

            float ar = viewAspectRatio;

            int width = image.getWidth();
            int height = image.getHeight();

            // Keeps the image's long side and fits the other side to the view ratio: 4000x3000 at
            // ratio 1.5 gives height 2666; 3000x4000 at ratio 0.5 gives width 2000.
            if (width >= height) {
                height = (int) (width / ar);
            } else {
                width = (int) (height * ar);
            }

            Size scaled = new Size(width, height);

            // Resizing the surface leads to a surfaceChanged callback, which replays pending
            // edits.
            holder.setFixedSize(scaled.width, scaled.height);

            // The SurfaceHolder.Callback.surfaceChanged()
            //   should soon be called following this.
            log("onGLobalLayout() caching viewAspectRatio: " +
                viewAspectRatio + ". Expecting a surfaceChanged() callback.");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int pixelFormat, int width, int height) {
        String format;
        if (pixelFormat == PixelFormat.RGBA_8888) {
            format = "ARGB_8888";
        } else {
            format = "other";
        }
        log("surfaceChanged (" + format + "," + width + "," + height + ")");
        // Replays only once the ratio is known; draw rechecks readiness and stores the edits again
        // if the surface is still not ready.
        if (viewAspectRatio != null ){
            log("surface is now valid");
            if (pendingEdits != null) {
                // pendingEdits is set only by draw, so image is already non-null here.
                draw(image, pendingEdits);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {}

    /**
     * Requires both the view's surface flag and a known aspect ratio.
     */
    final boolean isSurfaceReady() {
        return view.getSurfaceExists() && viewAspectRatio != null;
    }


    final void removeLayoutListener() {
        // removeGlobalOnLayoutListener was deprecated in API 16
        if (Build.VERSION.SDK_INT >= 16) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            //noinspection deprecation
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    /**
     * Logging needs StaticNativeRenderer.init to have run.
     */
    private static void log(String msg) {
        StaticNativeRenderer.logger.i(tag, msg);
    }
}
