/*
 * Runs one photo's edit pipeline on a bitmap as an executor Action: geometric edits through the
 * native renderer, then the crop, then the colour-style edits rendered by VsRs from a flat float
 * array of xrays. Callers set the flags and surface holder through the setters before calling
 * execute(), which reads them once per run. applyEdits picks one of two ways to build the xray
 * array, depending on the VSFX decider flag, and fills one block per edit through appendXrayEdit
 * or appendEditXray. If any block cannot be filled, the whole run fails with a
 * VscoActionException.
 */
package com.galledor.cam.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsfx.VscoEffectDBManager;
import com.galledor.android.vsfx.XrayManager;
import com.galledor.android.vsi.Util;
import com.galledor.android.vsi.XrayEdit;
import com.galledor.android.vsrs.VsRs;
import com.galledor.android.vsx.CryptoKeys;
import com.galledor.android.vsx.EffectRequest;
import com.galledor.android.vsx.MissingXrayException;
import com.galledor.android.vsx.Vsx;
import com.galledor.android.vsx.VsxDebug;
import com.galledor.android.vsx.XrayException;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.executor.Action;
import com.galledor.cam.executor.Callback;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.executor.VscoActionException;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.imaging.stack.Edits;
import com.galledor.imaging.stack.StaticNativeRenderer;
import com.galledor.vsc.Crypto;
import com.vsfxdaogenerator.VscoEffect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProcessBitmapAction extends Action<Bitmap>
{
    private static final long serialVersionUID = 1L;
    private static final String TAG = ProcessBitmapAction.class.getSimpleName();
    public final VscoPhoto photo;
    /**
     * Held weakly, so execute() returns the input bitmap untouched once the Context has been
     * collected.
     */
    public final WeakReference<Context> contextWeakReference;
    protected SurfaceHolder surfaceHolder;
    protected Bitmap bitmap;
    protected boolean shouldRunCrop = true;
    protected boolean shouldRunGeometricEdits = true;
    /**
     * When true, the geometric pass runs whatever shouldRunGeometricEdits or VsiUtil say, as long
     * as one of the four geometric values is non-zero.
     */
    protected boolean isThumbnail;
    /**
     * When true and the photo has a vignette, only the vignette is rendered; when the vignette
     * intensity is 0, no non-geometric edit runs at all.
     */
    protected boolean onlyVignette;
    /**
     * Only takes effect when the photo's vignette is non-zero; otherwise the full edit set is
     * rendered as usual.
     */
    protected boolean noVignette;

    protected Edits openGLEdits;

    public ProcessBitmapAction(Context context, Bitmap bitmap, VscoPhoto photo)
    {
        // Regular priority with no owner and no callback, for callers that run execute() directly
        // and read its return value.
        super(Priority.REGULAR, null, null);
        this.bitmap = bitmap;
        this.photo = photo;
        this.contextWeakReference = new WeakReference<>(context);

        // setSurfaceHolderAndEdits may replace these edits; the geometric check dereferences them.
        openGLEdits = new Edits(
            photo.getVerticalPerspectiveValue(),   // verticalPerspective,
            photo.getHorizontalPerspectiveValue(), // horizontalPerspective,
            photo.getStraightenValue(),            // Straighten,
            photo.getOrientation());               // rotation
    }

    public ProcessBitmapAction(Context context, Bitmap bitmap, VscoPhoto photo, Priority priority, Owner owner, Callback<Bitmap> callback)
    {
        super(priority, owner, callback);
        this.bitmap = bitmap;
        this.photo = photo;
        this.contextWeakReference = new WeakReference<>(context);
        openGLEdits = new Edits(photo.getVerticalPerspectiveValue(), photo.getHorizontalPerspectiveValue(),
            photo.getStraightenValue(), photo.getOrientation());
    }

    /**
     * Wraps the handler in a BitmapMessageCallback, so the result is delivered through that
     * handler.
     */
    public ProcessBitmapAction(Context context, Bitmap bitmap, VscoPhoto photo, Priority priority, Owner owner, Handler handler)
    {
        this(context, bitmap, photo, priority, owner, new BitmapMessageCallback(handler));
    }

    public void setShouldRunCrop(boolean shouldRunCrop)
    {
        this.shouldRunCrop = shouldRunCrop;
    }

    public void setShouldRunGeometricEdits(boolean shouldRunGeometricEdits)
    {
        this.shouldRunGeometricEdits = shouldRunGeometricEdits;
    }

    public void setIsThumbnail(boolean isThumbnail)
    {
        this.isThumbnail = isThumbnail;
    }

    /**
     * The edits given here replace those built from the photo in the constructor and must not be
     * null, since execute() reads their values.
     */
    public void setSurfaceHolderAndEdits(SurfaceHolder surfaceHolder, Edits edits)
    {
        this.surfaceHolder = surfaceHolder;
        this.openGLEdits = edits;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder)
    {
        this.surfaceHolder = surfaceHolder;
    }

    public void setOnlyVignette(boolean onlyVignette)
    {
        this.onlyVignette = onlyVignette;
    }

    /**
     * The parameter named isPreview sets noVignette.
     */
    public void setNoVignette(boolean isPreview)
    {
        this.noVignette = isPreview;
    }

    @Override
    public Bitmap execute() throws VscoActionException
    {
        Context context = contextWeakReference.get();
        // A photo with no edits at all returns the bitmap as given, skipping even the geometric
        // pass and the crop.
        if (Util.isNull(context, bitmap, photo) || photo.getEdits().isEmpty())
        {
            return bitmap;
        }

        // as soon as a geometric edit exists, init native renderer (GL) and apply
        if ((isThumbnail || shouldRunGeometricEdits && VsiUtil.shouldRunGeometricEdits(photo)) &&
            (openGLEdits.getStraighten() != 0
                 || openGLEdits.getOrientation() != 0
                 || openGLEdits.getVerticalPerspective() != 0
                 || openGLEdits.getHorizontalPerspective() != 0))
        {
            // && binds tighter than ||, so isThumbnail alone satisfies the first half; for example
            // a thumbnail with orientation 90 and the other values 0 is still rotated here.
            bitmap = StaticNativeRenderer.apply(openGLEdits, bitmap, surfaceHolder);
        }

        // runs even if shouldRunGeometricEdits is false
        if (shouldRunCrop && VsiUtil.shouldRunCrop(photo))
        {
            // The crop rectangle comes from the photo, not from openGLEdits.
            bitmap = VsiUtil.runCrop(bitmap, VsiUtil.getVsiGeometryEditsFromPhoto(photo).cropRect);
        }

        if (!VsiUtil.shouldRunNonGeometricEdits(photo))
        {
            return bitmap;
        }

        // RenderProcess
        if (photo.getVignetteIntensity() != 0)
        {
            if (onlyVignette)
            {
                // create a temporary photo with just vignette information included
                VscoPhoto vignettePhoto = new VscoPhoto();
                // A fresh photo carrying only the vignette edit, so applyEdits renders the
                // vignette and nothing else, then execute() returns at once.
                vignettePhoto.initializeNewPhoto();
                vignettePhoto.addEdit(VscoEdit.createToolEdit("vignette", photo.getVignetteIntensity()));
                bitmap = applyEdits(context, bitmap, vignettePhoto);
                return bitmap;

            }
            else if (noVignette)
            {
                // create a temporary photo with deleted vignette edit
                VscoPhoto noVignettePhoto = new VscoPhoto(photo);
                // The zero-intensity vignette edit is added to a separate VscoPhoto built from
                // photo, so photo itself keeps its vignette edit.
                noVignettePhoto.addEdit(VscoEdit.createToolEdit("vignette", 0));
                bitmap = applyEdits(context, bitmap, noVignettePhoto);
                return bitmap;
            }
        }

        if (!onlyVignette)
        {
            bitmap = applyEdits(context, bitmap, photo);
        }

        return bitmap;
    }

    /**
     * Builds a float array with one block per xray, in the order the edits are listed, and hands
     * it to VsRs along with sharpen, grain and vignette intensities, which are passed as separate
     * arguments.
     */
    private static Bitmap applyEdits(Context context, Bitmap bitmap, VscoPhoto photo) throws VscoActionException
    {
        try
        {
            // Retrieve any needed Xrays for the Edits.
            if (photo.scanAndDownloadMissingXrays(context) != VscoPhoto.DownloadStatus.DONE)
            {
                // Rendering needs every xray on the device, so an incomplete download stops the
                // run before any array is built.
                throw new VscoActionException("Cannot download the Xrays to process the bitmap.");
            }


            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX))
            {
                com.galledor.android.vsi.Edits edits = VsiUtil.getEditsFromVscoPhoto(photo);

                List<XrayEdit> xrayEdits = new ArrayList<>();
                // Block index follows list position, so pre-sharpen xrays come first, then
                // pre-grain, then post-grain.
                xrayEdits.addAll(edits.preSharpenXrays);
                xrayEdits.addAll(edits.preGrainXrays);
                xrayEdits.addAll(edits.postGrainXrays);

                final int xraysCount = xrayEdits.size();
                // each xray takes 14739 floats
                final int floatsCount = xraysCount * 14739;
                // With no xrays, an empty array and a count of 0 are passed, so VsRs applies only
                // the sharpen, grain and vignette values.
                float[] orderedXrays = (xraysCount > 0) ? new float[floatsCount] : new float[0];

                for (int i = 0; i < xrayEdits.size(); i++)
                {
                    final XrayEdit xrayEdit = xrayEdits.get(i);
                    boolean didAppend = appendXrayEdit(i, orderedXrays, xrayEdit, context);
                    if (!didAppend)
                    {
                        throw new VscoActionException("Cannot process the bitmap.");
                    }
                }
                return VsRs.processNonGeometricEdits(context, bitmap, orderedXrays, xraysCount,
                                                     edits.sharpenIntensity, edits.grainIntensity, edits.vignetteIntensity);
            }
            else
            {
                // The order returned by sortAllEditsForXrays decides which block each edit's xray
                // occupies.
                List<VscoEdit> edits = photo.sortAllEditsForXrays();
                final int xraysCount = edits.size();
                // each xray takes 14739 floats
                final int floatsCount = xraysCount * 14739;
                float[] orderedXrays = new float[0];
                if (xraysCount > 0)
                {
                    orderedXrays = new float[floatsCount];
                    for (int i = 0; i < xraysCount; i++)
                    {
                        boolean didAppend = appendEditXray(i, orderedXrays, edits.get(i), context);
                        if (!didAppend)
                        {
                            throw new VscoActionException("Cannot process the bitmap.");
                        }
                    }
                }

                return VsRs.processNonGeometricEdits(context, bitmap, orderedXrays,
                    xraysCount, photo.getSharpenIntensity(),
                    photo.getGrainIntensity(), photo.getVignetteIntensity());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            C.exe(TAG, "Cannot process the image." + e.getMessage(), e.getCause());
            // Every exception is caught here, including the VscoActionExceptions thrown above, so
            // callers always get a VscoActionException that wraps the original cause.
            throw new VscoActionException("Cannot process the bitmap.", e);
        }
    }

    /**
     * Looks up the effect's definition by the edit's name and asks the xray provider for the xray,
     * using the definition's key, its initial intensity, whether it has two xrays, and the edit's
     * intensity. Returns false on MissingXrayException or XrayException; any other exception goes
     * up to applyEdits, which wraps it.
     */
    private static boolean appendEditXray(int i, float[] orderedXrays, VscoEdit edit, Context context)
    {
        boolean success = false;
        String editTitle = edit.getEffectName() + "." + edit.getIntensity();
        try
        {
            EffectDefinition definition =
                VscoCamApplication.effects.get(edit.getEffectName()).definition;

            float[] result = Vsx.getXrayProvider(context,
                new CryptoKeys(Utility.getDeviceId(context), Crypto.KEY, Crypto.NONCE))
                .getXray(new EffectRequest(definition.key, definition.initialIntensity,
                    VsxDebug.hasTwoXrays(definition.key), edit.getIntensity()));

            // Block i starts at i times the returned length; with 14739 floats per xray, the third
            // edit (i = 2) starts at 29478.
            final int start = i * result.length;
            System.arraycopy(result, 0, orderedXrays, start, result.length);
            success = true;
        }
        catch (MissingXrayException e)
        {
            C.exe(TAG, "missing xray: " + editTitle + " : " + e.getMessage(), e);
        }
        catch (XrayException e)
        {
            C.exe(TAG, "xray Exception caused by "
                + e.getCause() + " message: " + e.getMessage(), e);
        }
        return success;
    }

    /**
     * Loads the VscoEffect named by the edit from the effect database and copies its xray at the
     * given value into block i. Returns false if the effect is not in the database or the xray
     * cannot be fetched.
     */
    private static boolean appendXrayEdit(int i, float[] orderedXrays, XrayEdit edit, Context context)
    {
        boolean success = false;
        try
        {
            final VscoEffect loadedEffect = VscoEffectDBManager.getVscoEffect(edit.name, context);
            if (loadedEffect != null)
            {
                final String loadedEffectKey = loadedEffect.getKey();
                final float[] result = XrayManager.getXray(loadedEffectKey, edit.value, context);

                final int start = i * result.length;
                System.arraycopy(result, 0, orderedXrays, start, result.length);
                success = true;
            }
            else
            {
                C.exe(TAG, "Missing VscoEffect when trying to get xray: " + edit.name,
                    new Exception("MissingVscoEffectException"));
            }
        }
        catch (MissingXrayException e)
        {
            final String editTitle = edit.name + "." + edit.value;
            C.exe(TAG, "missing xray:" + editTitle + " : " + e.getMessage(), e);
        }
        catch (XrayException e)
        {
            C.exe(TAG, "xray Exception caused by "
                + e.getCause() + " message: " + e.getMessage(), e);
        }
        return success;
    }
}
