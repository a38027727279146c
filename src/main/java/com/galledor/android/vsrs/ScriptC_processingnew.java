/*
 * Connects Java to a RenderScript program loaded from the raw resource named processingnew. Each
 * set_ method writes one script global by its fixed slot number through setVar and keeps a Java
 * copy. The matching get_ returns that copy and reads nothing back from the script. Two-component
 * values are packed into an 8-byte FieldPacker first. Work starts through forEach_root, which runs
 * kernel slot 0 over two checked RGBA byte allocations, or through invoke_filter, which calls
 * exported function 0; VsRs sets the allocations, intensities and xrays before calling
 * invoke_filter.
 */
package com.galledor.android.vsrs;

import android.content.res.Resources;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.Float2;
import android.renderscript.Long2;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;
import android.renderscript.Type;

public class ScriptC_processingnew extends ScriptC {
    /**
     * Describes four unsigned 8-bit channels; it is built in the constructor and used by
     * forEach_root to reject allocations with any other element layout.
     */
    private Element u8_4Element;

    private Allocation gIn;

    /**
     * The script global is written before the Java copy, so if setVar throws, get_gIn keeps
     * returning the previous allocation.
     */
    public synchronized void set_gIn(Allocation v) {
        setVar(0, v);
        gIn = v;
    }

    public Allocation get_gIn() {
        return gIn;
    }

    private Allocation gOut;

    public synchronized void set_gOut(Allocation v) {
        setVar(1, v);
        gOut = v;
    }

    public Allocation get_gOut() {
        return gOut;
    }

    private Script gScript;

    /**
     * VsRs passes this script object itself right after constructing it.
     */
    public synchronized void set_gScript(Script v) {
        setVar(2, v);
        gScript = v;
    }

    public Script get_gScript() {
        return gScript;
    }

    private Long2 imageDim;

    public synchronized void set_imageDim(Long2 v) {
        imageDim = v;
        // A Long2 goes out as two 32-bit unsigned words, 4 + 4 = 8 bytes, so a dimension of (4000,
        // 3000) fills this packer.
        FieldPacker fp = new FieldPacker(8);
        fp.addU32(v);
        setVar(3, fp);
    }

    public Long2 get_imageDim() {
        return imageDim;
    }

    private Allocation gNoise;

    public synchronized void set_gNoise(Allocation v) {
        setVar(4, v);
        gNoise = v;
    }

    public Allocation get_gNoise() {
        return gNoise;
    }

    private Long2 noiseDim;

    public synchronized void set_noiseDim(Long2 v) {
        noiseDim = v;
        FieldPacker fp = new FieldPacker(8);
        fp.addU32(v);
        setVar(5, fp);
    }

    public Long2 get_noiseDim() {
        return noiseDim;
    }

    private Float2 imageDimReduction;

    public synchronized void set_imageDimReduction(Float2 v) {
        imageDimReduction = v;
        FieldPacker fp = new FieldPacker(8);
        // A Float2 packs as two 32-bit floats, again 8 bytes in total.
        fp.addF32(v);
        setVar(6, fp);
    }

    public Float2 get_imageDimReduction() {
        return imageDimReduction;
    }

    private int imageLongestSide;

    public synchronized void set_imageLongestSide(int v) {
        setVar(7, v);
        imageLongestSide = v;
    }

    public int get_imageLongestSide() {
        return imageLongestSide;
    }

    private int grainIntensity;

    /**
     * VsRs passes values that Util.validateArgs has already limited to 0 through 13, as it does
     * for sharpenIntensity and vignetteIntensity.
     */
    public synchronized void set_grainIntensity(int v) {
        setVar(8, v);
        grainIntensity = v;
    }

    public int get_grainIntensity() {
        return grainIntensity;
    }

    private float grainIntensityF;

    public synchronized void set_grainIntensityF(float v) {
        setVar(9, v);
        grainIntensityF = v;
    }

    public float get_grainIntensityF() {
        return grainIntensityF;
    }

    private float randomSeed;

    public synchronized void set_randomSeed(float v) {
        setVar(10, v);
        randomSeed = v;
    }

    public float get_randomSeed() {
        return randomSeed;
    }

    private Float2 noisePeriod;

    public synchronized void set_noisePeriod(Float2 v) {
        noisePeriod = v;
        FieldPacker fp = new FieldPacker(8);
        fp.addF32(v);
        setVar(11, fp);
    }

    public Float2 get_noisePeriod() {
        return noisePeriod;
    }

    private int sharpenIntensity;

    public synchronized void set_sharpenIntensity(int v) {
        setVar(12, v);
        sharpenIntensity = v;
    }

    public int get_sharpenIntensity() {
        return sharpenIntensity;
    }

    private float sharpenIntensityF;

    public synchronized void set_sharpenIntensityF(float v) {
        setVar(13, v);
        sharpenIntensityF = v;
    }

    public float get_sharpenIntensityF() {
        return sharpenIntensityF;
    }

    private float strength;

    public synchronized void set_strength(float v) {
        setVar(14, v);
        strength = v;
    }

    public float get_strength() {
        return strength;
    }

    private float blendWeight;

    public synchronized void set_blendWeight(float v) {
        setVar(15, v);
        blendWeight = v;
    }

    public float get_blendWeight() {
        return blendWeight;
    }

    private int vignetteIntensity;

    public synchronized void set_vignetteIntensity(int v) {
        setVar(16, v);
        vignetteIntensity = v;
    }

    public int get_vignetteIntensity() {
        return vignetteIntensity;
    }

    private float vignetteIntensityF;

    public synchronized void set_vignetteIntensityF(float v) {
        setVar(17, v);
        vignetteIntensityF = v;
    }

    public float get_vignetteIntensityF() {
        return vignetteIntensityF;
    }

    private Float2 center;

    public synchronized void set_center(Float2 v) {
        center = v;
        FieldPacker fp = new FieldPacker(8);
        fp.addF32(v);
        setVar(18, fp);
    }

    public Float2 get_center() {
        return center;
    }

    private float maxDist;

    public synchronized void set_maxDist(float v) {
        setVar(19, v);
        maxDist = v;
    }

    public float get_maxDist() {
        return maxDist;
    }

    private Allocation xrays;

    /**
     * VsRs hands in one flat F32 allocation holding all xray floats back to back, and does so only
     * when its xray count is above zero.
     */
    public synchronized void set_xrays(Allocation v) {
        setVar(20, v);
        xrays = v;
    }

    public Allocation get_xrays() {
        return xrays;
    }

    private int xrayCount;

    /**
     * VsRs sets this on every run, including a count of zero.
     */
    public synchronized void set_xrayCount(int v) {
        setVar(21, v);
        xrayCount = v;
    }

    public int get_xrayCount() {
        return xrayCount;
    }

    /**
     * Runs the root kernel over every cell of ain and writes to aout; both allocations must hold
     * U8_4 elements and have the same shape.
     */
    public void forEach_root(Allocation ain, Allocation aout) {
        if (!ain.getType().getElement().isCompatible(u8_4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }


        if (!aout.getType().getElement().isCompatible(u8_4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        Type t0, t1;
        t0 = ain.getType();
        t1 = aout.getType();

        // Count, X, Y, Z, faces and mipmaps must all match, so a 640x480 input with a 480x640
        // output fails here even though the counts agree.
        if ((t0.getCount() != t1.getCount()) ||
            (t0.getX() != t1.getX()) ||
            (t0.getY() != t1.getY()) ||
            (t0.getZ() != t1.getZ()) ||
            (t0.hasFaces() != t1.hasFaces()) ||
            (t0.hasMipmaps() != t1.hasMipmaps())) {
            throw new RSRuntimeException("Dimension mismatch between"
                + " parameters ain and aout!");
        }

        forEach(0, ain, aout, null);
    }

    private final static int mExportFuncIdx_filter = 0;
    /**
     * Calls exported function 0 with no arguments, so it works on the globals as they were last
     * set through the set_ methods.
     */
    public void invoke_filter() {
        invoke(mExportFuncIdx_filter);
    }

    // loads the script from the "processingnew" raw resource of the app's package
    public ScriptC_processingnew(RenderScript rs) {
        // Resources.getIdentifier returns 0 when the app's package has no raw resource with that
        // name, and the other constructor then receives 0 as the id.
        this(rs, rs.getApplicationContext().getResources(),
                rs.getApplicationContext().getResources()
                        .getIdentifier("processingnew", "raw", rs.getApplicationContext().getPackageName()));
    }

    public ScriptC_processingnew(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        // Built after super so that forEach_root has an element to compare against.
        u8_4Element = Element.U8_4(rs);
    }

}
