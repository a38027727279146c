package com.galledor.imaging.stack;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

/**
 * {@code VscoGLSurfaceView} is the UI component for viewing edits.
 * You may change the edits as many times as you wish;
 * see {@link VscoGLSurfaceView#draw(Bitmap, Edits)}
 *
 * <p>To export the edits, call {@link #apply(Bitmap, Edits)} instead.
 *
 * @see NativeRenderer
 */
public class VscoGLSurfaceView extends android.view.SurfaceView implements SurfaceHolder.Callback {
        /**
         * Log tag for this view's debug messages.
         */
        private static final String tag = VscoGLSurfaceView.class.getSimpleName();

        private NativeRenderer renderer;
        private boolean surfaceExists;

        private boolean debugLogging;

        /**
         * Null when the renderer is constructed, so the renderer waits for layout;
         * NativeRenderer.onGlobalLayout writes it later.
         */
        @SuppressWarnings("FieldCanBeLocal")
        Float viewAspectRatio;

        public VscoGLSurfaceView(Context context) {
            // Debug logging is on by default.
            this(context, null, true);
        }

        public VscoGLSurfaceView(Context context, AttributeSet attrs) {
            this(context, attrs, true);
        }

        public VscoGLSurfaceView(Context context, boolean debugLogging) {
            this(context, null, debugLogging);
        }

        private VscoGLSurfaceView(Context context, AttributeSet attrs,
                                  boolean debugLogging) {
            super(context, attrs);
            getHolder().addCallback(this);
            // The field is still null here, so the renderer registers a layout listener.
            renderer = new NativeRenderer(this, viewAspectRatio, debugLogging);
            // Must run after the renderer exists, because it writes to the renderer.
            setDebugLogging(debugLogging);
        }

        /** Draw the provided image on this view.  Repeated calls to draw are allowed.
         *
         * @param image image to draw
         * @param edits edit params to apply on image
         */
        public void draw(Bitmap image, Edits edits) {
            if (image == null || edits == null) {
                throw new IllegalArgumentException();
            }

            // Rebuilt after destroy() cleared it; a ratio cached by an earlier layout is passed
            // on, so the new renderer skips the layout listener.
            if (renderer == null) {
                renderer = new NativeRenderer(this, viewAspectRatio, debugLogging);
            }
            renderer.draw(image, edits);
        }


        /**
         * export the provided edits.
         *
         * @param input image to apply edits on
         * @param edits edit params to apply on input
         * @return image with edits applied. will be 'null' if the surface is
         * not ready or an error occurs.
         */
        public Bitmap apply(Bitmap input, Edits edits) {
            if (input == null || edits == null) {
                throw new IllegalArgumentException();
            }

            if (renderer == null) {
                renderer = new NativeRenderer(this, viewAspectRatio, debugLogging);
            }

            Bitmap retval = null;

            // A surface that is not ready yields null with no CPU fallback; logging needs init.
            if (!renderer.isSurfaceReady()) {
                StaticNativeRenderer.logger.e(NativeRenderer.tag, "surface was invalid");
            } else {
                // Renders through the renderer's holder; StaticNativeRenderer may still fall back
                // to the CPU.
                retval = StaticNativeRenderer.apply(edits, input, renderer.holder);
            }
            return retval;
        }


        /**
         * Destroy the native side resources and detach the renderer from
         * this view's surface and layout callbacks.
         * A later call to {@link #draw(Bitmap, Edits)} or
         * {@link #apply(Bitmap, Edits)} creates a new renderer.
         */
        public void destroy() {
            logDebug("destroy()");
            if (renderer != null) {
                NativeRenderer nativeRenderer = renderer;
                // Native resources are released before the renderer's callbacks are detached.
                StaticNativeRenderer.destroy();
                nativeRenderer.holder.removeCallback(nativeRenderer);
                nativeRenderer.removeLayoutListener();
                // The next draw or apply builds a fresh renderer.
                renderer = null;
            }
        }

        /**
         * Turn on or off debug logging.  True by default.
         * @param enable whether or not to enable verbose debug logging
         */
        public void setDebugLogging(boolean enable) {
            // After destroy() renderer is null until the next draw or apply, which picks up
            // the stored flag.
            this.debugLogging = enable;
            if (renderer != null) {
                renderer.debugLogging = enable;
            }
        }

        /**
         * Read by NativeRenderer.isSurfaceReady.
         */
        boolean getSurfaceExists() {
            return surfaceExists;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceExists = true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Cleared before destroy so readiness checks fail from here on.
            surfaceExists = false;
            logDebug("SurfaceHolder.Callback.surfaceDestroyed()");
            destroy();
        }

        private void logDebug(String message) {
            // Logging needs StaticNativeRenderer.init to have run.
            if (debugLogging) {
                StaticNativeRenderer.logger.i(tag, message);
            }
        }
}
