package com.galledor.android.vsrs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;

import com.galledor.logging.C;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds one RenderScript context and one script for the whole process, reached only through the
 * static entry point.
 */
public class VsRs
{
    private static final String TAG = VsRs.class.getSimpleName();

    // =============================================================================================
    private static VsRs instance = null;
    /**
     * Script globals are rewritten on every call, which is why processNonGeometricEdits is
     * synchronized. This keeps one call's settings from mixing with another's.
     */
    private final RenderScript rs;
    private final ScriptC_processingnew script;

    // =============================================================================================
    /**
     * forwardable call to the VsRs instance; applies xray edits to bitmap.
     *
     * @param context can be from app or activity.
     * @param bitmap bitmap to edit with vsrs.
     * @param xrays edit params for up to N xrays.
     * @param numXrays number of xrays to apply.
     * @param sharpenIntensity see ScriptC_processingnew.set_sharpenIntensity().
     * @param grainIntensity see ScriptC_processingnew.set_grainIntensity().
     * @param vignetteIntensity see ScriptC_processingnew.set_vignetteIntensity().
     * @return the input bitmap, edited in-place. bitmap and return val are same object.
     */
    public static synchronized Bitmap processNonGeometricEdits(
        Context context,
        Bitmap bitmap,
        float[] xrays,
        int numXrays,
        int sharpenIntensity,
        int grainIntensity,
        int vignetteIntensity)
    {

        // check that our input data is valid
        Util.validateArgs(context, bitmap, numXrays, xrays, sharpenIntensity,
                          grainIntensity, vignetteIntensity);

        // if no vsrs instance, create one.
        if (instance == null)
        {
            // Created once with the first caller's context. Contexts on later calls are only
            // checked for null.
            instance = new VsRs(context);
        }

        // apply filter param
        return instance.applyFilter(bitmap, xrays, numXrays, sharpenIntensity,
                                    grainIntensity, vignetteIntensity);
    }

    // =============================================================================================
    private VsRs(Context context)
    {
        // initialize script + resources
        rs = RenderScript.create(context);
        script = new ScriptC_processingnew(rs);
        // Gives the script a handle to itself.
        script.set_gScript(script);

        // add hard-coded grain texture from assets.
        InputStream noiseStream = null;
        try
        {
            noiseStream = rs.getApplicationContext()
                            .getAssets()
                            .open("grain_texture.png");
            final Bitmap noiseBitmap = BitmapFactory.decodeStream(noiseStream);

            final Allocation gNoise = Allocation.createFromBitmap(rs, noiseBitmap,
                                                       Allocation.MipmapControl.MIPMAP_NONE,
                                                       Allocation.USAGE_GRAPHICS_TEXTURE);
            script.set_gNoise(gNoise);
        }
        catch (IOException e)
        {
            // Only IOException is caught and logged. gNoise then stays unset, and construction
            // still succeeds.
            C.exe(TAG, "Failed to open grain_texture.png asset.", e);
        }
        finally
        {
            if (noiseStream != null)
            {
                try
                {
                    noiseStream.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
    }

    // =============================================================================================
    private Bitmap applyFilter(
        Bitmap bitmap,
        float[] xrays,
        int numXrays,
        int sharpenIntensity,
        int grainIntensity,
        int vignetteIntensity)
    {
        // create intermediate allocs, based on input/output dimensions.
        final Allocation ain = Allocation.createFromBitmap(rs, bitmap);
        // The output takes the input's type, so both share dimensions and element.
        final Allocation aout = Allocation.createTyped(rs, ain.getType());
        Allocation axrays = null;

        try
        {
            // set input/output allocations and intensities
            script.set_gIn(ain);
            // Both allocations must be bound before invoke_filter runs.
            script.set_gOut(aout);
            script.set_grainIntensity(grainIntensity);
            script.set_sharpenIntensity(sharpenIntensity);
            script.set_vignetteIntensity(vignetteIntensity);

            // pass on our xrays.
            script.set_xrayCount(numXrays);
            if (numXrays > 0)
            {
                // Sized to every float in xrays, while xrayCount carries the number of xrays. For
                // example, 3 xrays of 4 floats make 12 elements.
                axrays = Allocation.createSized(rs, Element.F32(rs), xrays.length);
                axrays.copyFrom(xrays);
                script.set_xrays(axrays);
            }

            // run the filter.
            script.invoke_filter();

            // copy memory out of the intermediate image to pass back.
            aout.copyTo(bitmap);
            // This is the same object as the argument, with its pixels overwritten.
            return bitmap;
        }
        finally
        {
            // Runs on success and on exception alike. axrays stays null when numXrays is 0 and is
            // then skipped.
            Util.destroyAll(ain, aout, axrays);
        }
    }

}
