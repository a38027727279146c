package com.galledor.imaging.stack;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.getkeepsafe.relinker.ReLinker;

/**
 * <p>{@code StaticNativeRenderer} executes stack edits on an image.
 * {@code StaticNativeRenderer} does not allow for editing an image repeatedly,
 * to reach final edits, refer to {@link NativeRenderer}
 * </p>
 *
 * <p> to render the result in a {@link VscoGLSurfaceView}, call
 * {@link VscoGLSurfaceView#draw(Bitmap, Edits)}.
 * for a static image, call {@link #apply(Bitmap, Edits)}.
 * </p>
 */
public class StaticNativeRenderer {
    /**
     * Also used as the log tag by DestroyCallback.
     */
    static final String tag = StaticNativeRenderer.class.getSimpleName();

    /**
     * Used when init is called without a logger.
     */
    private static final Logger defaultLogger = new LogcatLogger();

    /**
     * Null until init runs; every method here that logs needs init first.
     */
    static Logger logger;
    /**
     * Set only after the native libraries load; if loading fails it stays false and
     * checkInitialized throws on later calls.
     */
    private static boolean initialized;

    private StaticNativeRenderer() { }

    /**
     * apply the provided edits to image on the CPU.
     * this method will always render on the CPU.
     *
     * @param image
     * @param edits
     * @return image with edits applied.  will be 'null' if an
     * error occurs.
     * @throws IllegalArgumentException if any of the args are 'null'
     */
    public static Bitmap apply(Bitmap image, Edits edits) {
        // Argument order differs from the three-argument overload; a null holder means CPU
        // rendering.
        return apply(edits, image, null);
    }

    /**
     * apply the provided edits to image, and execute on the GPU if possible.
     * this method will execute on the GPU if {@code surfaceHolder} contains
     * a valid {@code Surface}.
     *
     * @param edits edit params
     * @param input Image that edit params will be applied to
     * @param surfaceHolder If possible, renders on the GPU using this
     *                      {@code Surface}; otherwise, renders on CPU.
     *                      {@code surfaceHolder} can be {@code null} for CPU
     *                      rendering
     * @return new image with edits applied. will be 'null' if an
     * error occurs.
     * @throws IllegalArgumentException if any of the args are 'null'
     */
    public static Bitmap apply(Edits edits, Bitmap input, SurfaceHolder surfaceHolder) {
        if (input == null || edits == null) {
            throw new IllegalArgumentException();
        }

        if (surfaceHolder != null) {
            Surface surface = surfaceHolder.getSurface();
            // An invalid surface falls through to the CPU path below.
            if (surface.isValid()) {
                // Attached only for the duration of the GPU call, so a surface destroyed
                // mid-render releases native resources.
                DestroyCallback callback = new DestroyCallback();
                surfaceHolder.addCallback(callback);
                try {
                    // A null result from the GPU path is returned as is; the CPU path runs only
                    // when this call throws. An OutOfMemoryError is an Error, not an Exception,
                    // and propagates to the caller.
                    return applyEdits(input, edits, surface);
                } catch (Exception e) {
                    logger.exe(tag, "error running apply_gl calling destroy()", e);
                    // After releasing native state, execution falls through to the CPU render.
                    StaticNativeRenderer.destroy();
                } finally {
                    // The DestroyCallback is only useful until we return
                    // from this method.  We remove the callback to avoid
                    // future notifications.
                    surfaceHolder.removeCallback(callback);
                }
            } else {
                logger.i(tag, "provided surface was invalid.");
            }
        }

        logger.i(tag, "applying edits on cpu: " + edits);
        try {
            Bitmap result = applyEdits(input, edits, null);
            logger.i(tag, "native apply succeeded");
            return result;
        } catch (OutOfMemoryError e) {
            logger.exe(tag, "OOM on cpu export.", e);
            return null;
        } catch (Exception e) {
            // Also catches the IllegalStateException thrown when init was not called.
            logger.exe(tag, "rendering failed.", e);
        }

        return null;
    }

    /**
     * release all resources retained by the native side.
     */
    static void destroy() {
        // Called from DestroyCallback and VscoGLSurfaceView.destroy as well; needs logger to be
        // set.
        logger.i(tag, "calling native_destroy()");
        native_destroy();
    }

    /**
     * Initializes Stack. Must be called before any 'draw()' or 'apply()'.
     * Logs to LogCat.
     *
     * @param context context whose application context loads the native libraries
     */
    public static void init(Context context) {
        init(context, defaultLogger);
    }

    /** Initialize StaticNativeRenderer.
     * Must be called before any 'draw()' or 'apply()' methods.
     * Logs to the provided Logger.
     * @param context context whose application context loads the native libraries
     * @param loggerParam logger used for all output
     */
    public static void init(Context context, Logger loggerParam) {
        // Once loading succeeds, later calls do nothing and their arguments are ignored, so the
        // first logger stays. After a failed load, a later call tries again.
        if (!initialized) {
            if (context == null) {
                throw new IllegalArgumentException();
            }

            if (loggerParam == null) {
                throw new IllegalArgumentException();
            }
            // Only the application context is passed to the loader.
            context = context.getApplicationContext();

            logger = loggerParam;

            logger.i(tag, "Initializing native stack");

            // Build.VERSION.SDK is a string and is parsed here. On API 18 and above, "stack" is
            // loaded alone with recursive dependency resolution; on UnsatisfiedLinkError it falls
            // back to the explicit chain below.
            if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 18) {
                try {
                    ReLinker.recursively()
                            .log(new RelinkerLoggerAdapter(loggerParam))
                            .loadLibrary(context, "stack", "1.0.3");
                    initialized = true;
                    return;
                } catch (UnsatisfiedLinkError e) {
                    // Logged only; execution continues into the explicit load chain.
                    loggerParam.exe(tag, "simple Loading failed", e);
                }
            }

            // Libraries load one by one, dependencies first and "stack" last; reordering them can
            // make a load fail when a library needs one not yet loaded.
            try {
                // RelinkerLogger reads the static logger, which is assigned above.
                RelinkerLogger relinkerLogger = new RelinkerLogger();
                ReLinker.recursively().log(relinkerLogger).loadLibrary(context, "c++_shared", "1.0.3");
                ReLinker.recursively().log(relinkerLogger).loadLibrary(context, "wire_gl3stub", "1.0.3");
                ReLinker.recursively().log(relinkerLogger).loadLibrary(context, "third_party_cppformat_cppformat", "1.0.3");
                ReLinker.recursively().log(relinkerLogger).loadLibrary(context, "android_stack_jni_libnativehelper_libnativehelper", "1.0.3");
                ReLinker.recursively().log(relinkerLogger).loadLibrary(context, "android_stack_jni_ndk_helper_native_app_glue", "1.0.3");
                ReLinker.recursively().log(relinkerLogger).loadLibrary(context, "android_stack_jni_ndk_helper_ndk_helper", "1.0.3");
                ReLinker.recursively().log(relinkerLogger).loadLibrary(context, "wire_libwire", "1.0.3");
                ReLinker.recursively().log(relinkerLogger).loadLibrary(context, "stack", "1.0.3");
                initialized = true;
                logger.i(tag, "initalization succeeded.");
            } catch (Exception | UnsatisfiedLinkError e) {
                loggerParam.exe(tag, "Linking failed!", e);
            }
        }
    }

    /**
     * execute the provided edits on the GPU. render the result into surface.
     * <p> this is called from VscoGLSurfaceView
     * <p> notes:
     *    <ul>
     *    <li>surface must be valid. this method does not check for a valid
     *    surface.
     *    <li>surface is not destroyed by this method
     *    </ul>
     * @param image Image to apply edits on
     * @param edits Edit params to apply on image
     * @param surface Surface to render to. Must be valid
     */
    static void draw(Bitmap image, Edits edits, Surface surface) {
        // Outside the try, so the IllegalStateException reaches the caller.
        checkInitialized();

        try {
            // Orientation arrives in degrees at -90 per unit, and straighten with its sign
            // flipped, as the Edits getters return them.
            native_draw(image, image.hashCode(),
                        edits.getOrientation(),
                        edits.getVerticalPerspective(),
                        edits.getHorizontalPerspective(),
                        edits.getStraighten(),
                        surface, surface.hashCode());
        } catch (Exception e) {
            // Errors are logged and dropped; the caller gets no signal.
            logger.exe(tag, "got Exception in nativeDraw.", e);
        }
    }

    private static Bitmap applyEdits(Bitmap image, Edits edits, Surface surface) {
        // Outside the try, so the IllegalStateException reaches the caller rather than becoming
        // null.
        checkInitialized();

        try {
            // logs whether the native side is expected to recycle image
            shouldRecycleInput(edits.getOrientation());
            Bitmap result;
            if (surface == null) {
                logger.i(tag, "running on cpu.");

                result = native_apply_cpu(image, image.hashCode(), edits.getOrientation(),
                                   edits.getVerticalPerspective(), edits.getHorizontalPerspective(),
                                   edits.getStraighten());
            } else {
                logger.i(tag, "running on gpu.");

                result = native_apply_gl(image, image.hashCode(), edits.getOrientation(),
                                  edits.getVerticalPerspective(), edits.getHorizontalPerspective(),
                                  edits.getStraighten(), surface, surface.hashCode());
            }

            // The native call may recycle the input. If result is null, sameAs throws and the
            // catch below turns that into a null return on the CPU path, or rethrows it on the GPU path.
            if (image.isRecycled()) {
                logger.i(tag, "inputImage was recycled.");
            } else {
                logger.i(tag, "inputImage was not recycled. input is " +
                        (result.sameAs(image) ? "" : "not ") + "same as output");
            }

            return result;
        } catch (OutOfMemoryError e) {
            logger.exe(tag, "got OOM in nativeApply.", e);
            // Rethrown so the caller decides; apply's CPU path maps it to null.
            throw e;
        } catch (Exception e) {
            logger.exe(tag, "got Exception in nativeApply.", e);
            if (surface != null) {
                // Rethrown so apply can release native state and fall back to the CPU.
                throw e;
            }
        }

        return null;
    }

    /**
     * returns 'true' if the provided orientation (90 or 270 degrees) is
     * expected to make the native code recycle the input image, and logs
     * that expectation.
     *
     * @param orientation orientation in degrees
     * @return true if it will be recycled, false if not.
     */
    private static boolean shouldRecycleInput(float orientation) {
        // The sign is dropped and the fraction truncated: -90.0 gives 90, -450.0 gives 90, 90.5
        // gives 90.
        final int temp = (int) Math.abs(orientation);
        final int result = temp % 360;
        boolean rotate = (result == 90 || result == 270);
        String modifiedComment = "inputImage should be recycled when we return from apply";
        if (!rotate) {
            modifiedComment = "inputImage should not be recycled, " +
                    "should be same as outputImage";
        }
        // Goes straight to Log.d, bypassing the configured logger.
        Log.d(tag, "orientation = " + result + modifiedComment);

        return rotate;
    }

    /**
     * Guards draw and applyEdits.
     */
    private static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("must call " +
                                            "StaticNativeRenderer.init(Context)");
        }
    }

    /**
     * These resolve only after init loads "stack"; an earlier call throws UnsatisfiedLinkError.
     */
    private static native void native_destroy();
    private static native Bitmap native_apply_cpu(Bitmap inputImage, int hashCode,
                                           float orientation,
                                           float verticalParam, float horizontalParam,
                                           float straightenParam);
    private static native Bitmap native_apply_gl(Bitmap inputImage, int hashCode,
                                          float orientation,
                                          float verticalParam, float horizontalParam,
                                          float straightenParam,
                                          Surface surface, int surfaceHashCode);
    private static native void native_draw(Bitmap inputImage, int hashCode,
                                    float orientation,
                                    float verticalParam, float horizontalParam,
                                    float straightenParam,
                                    Surface surface, int surfaceHashCode);
}
