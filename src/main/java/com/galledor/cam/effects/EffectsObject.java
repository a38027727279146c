/*
 * Holds the full set of edits for one image. Named tool adjustments and an optional filter are
 * stored as effect and intensity pairs, with separate fields for crop, rotation, orientation,
 * perspective and a few integer tool values. The copy constructor builds a new map and new pair
 * objects, so tool edits on one copy leave the other's tools unchanged. sortAllToolsForXrays
 * merges the tools and the filter into one list in ascending effect weight, and toString renders
 * one line per active edit.
 */
package com.galledor.cam.effects;

import android.graphics.RectF;

import com.galledor.cam.utility.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class EffectsObject implements Serializable {
    private static final long serialVersionUID = 1920329620072557704L;

    /**
     * Keyed by effect name. The copy constructor re-keys each entry by pair.getEffectName(), so a
     * key that differs from its pair's name would change in a copy.
     */
    public final HashMap<String, EffectIntensityPair> tools;

    /**
     * Null when no filter is chosen; when set, it is sorted together with the tools.
     */
    public EffectIntensityPair filter;

    /**
     * Stored separately from the crop bounds: toString lists the crop only when this is true,
     * whatever the bounds hold.
     */
    public boolean isCropped;
    /**
     * Null until set. Enum constants are shared, so the copy constructor copies the reference.
     */
    public CropRatio cropRatio;
    public final String NO_EDITS = "No Edits";
    public int orientation;
    public float rotation;
    public boolean isRotated;
    public float verticalPerspective;
    public float horizontalPerspective;
    public int vignette, grain, sharpen;
    /**
     * The bounds start at left 0, top 0, right 1, bottom 1, and are exchanged as a RectF through
     * getCropRect and setCropRect.
     */
    public float cropLeft = 0f, cropTop = 0f, cropRight = 1f, cropBottom = 1f;

    /**
     * Has no getter or setter here and is not printed by toString, but the copy constructor
     * carries it over.
     */
    public int clarity;

    public EffectsObject(){
        this.tools = new HashMap<>();
    }

    public EffectsObject(EffectsObject effectsObject){
        this.tools = new HashMap<>();

        // Each entry gets a new pair object, so the copy shares no pair instances with the source.
        for (EffectIntensityPair pair : effectsObject.tools.values()) {
            this.tools.put(pair.getEffectName(), new EffectIntensityPair(pair));
        }

        // A null filter stays null in the copy.
        if (effectsObject.filter != null) {
            this.filter = new EffectIntensityPair(effectsObject.filter);
        }

        this.grain = effectsObject.grain;
        this.vignette = effectsObject.vignette;
        this.sharpen = effectsObject.sharpen;
        this.clarity = effectsObject.clarity;

        this.isCropped = effectsObject.isCropped;
        this.cropRatio = effectsObject.cropRatio;
        this.cropLeft = effectsObject.cropLeft;
        this.cropTop = effectsObject.cropTop;
        this.cropRight = effectsObject.cropRight;
        this.cropBottom = effectsObject.cropBottom;

        this.isRotated = effectsObject.isRotated;
        this.rotation = effectsObject.rotation;
        this.orientation = effectsObject.orientation;
        this.verticalPerspective = effectsObject.verticalPerspective;
        this.horizontalPerspective = effectsObject.horizontalPerspective;
    }

    /**
     * Returns a new RectF on every call, so changing it does not alter this object; setCropRect
     * stores changes.
     */
    public RectF getCropRect(){
        return new RectF(cropLeft, cropTop, cropRight, cropBottom);
    }

    /**
     * Copies the four edges out of cropRect, so later changes to that RectF do not reach this
     * object. isCropped is left unchanged.
     */
    public void setCropRect(RectF cropRect){
        this.cropLeft = cropRect.left;
        this.cropTop = cropRect.top;
        this.cropRight = cropRect.right;
        this.cropBottom = cropRect.bottom;
    }

    /**
     * Skips null map values. The list is new but holds the same pair objects, ordered by ascending
     * weight, so a filter lighter than every tool comes first.
     */
    public ArrayList<EffectIntensityPair> sortAllToolsForXrays() {
        ArrayList<EffectIntensityPair> allEffects = new ArrayList<>();

        for (EffectIntensityPair tool : tools.values()) {
            if (tool != null) {
                allEffects.add(tool);
            }
        }

        if (this.filter != null) {
            allEffects.add(this.filter);
        }

        // Sort by weight, an indicator of which x-ray will do on top of others when multiple exist.
        Collections.sort(allEffects, new WeightComparator(this));

        return allEffects;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        if (filter != null) {
            sb.append(String.format("Filter: %s - %s %s", filter.getEffectName(), filter.getIntensity(),
                    Utility.NEWLINE));
        }

        if (!tools.isEmpty()) {
            for (EffectIntensityPair iP : tools.values()) {
                sb.append(String.format("Tool: %s - %s %s",iP.getEffectName(), iP.getIntensity(), Utility.NEWLINE));
            }
        }

        // Uses the computed isRotated(), so a non-zero orientation alone still prints both the
        // rotate and orient lines.
        if (isRotated()) {
            sb.append(String.format("Tool: rotate - %s %s",rotation, Utility.NEWLINE));
            sb.append(String.format("Tool: orient - %s %s",orientation, Utility.NEWLINE));
        }

        // Prints the crop in RectF short form, for example [0.1,0.2][0.9,0.8].
        if (isCropped) {
            sb.append(String.format("Tool: crop - %s %s",getCropRect().toShortString(), Utility.NEWLINE));
        }

        // Zero or negative values are left out, and the same holds for sharpen and grain below.
        if (vignette > 0) {
            sb.append(String.format("Tool: vignette - %s %s",vignette, Utility.NEWLINE));
        }

        if (sharpen > 0) {
            sb.append(String.format("Tool: sharpen - %s %s",sharpen, Utility.NEWLINE));
        }


        if (grain > 0) {
            sb.append(String.format("Tool: grain - %s %s",grain, Utility.NEWLINE));
        }

        return sb.toString();
    }

    public int getGrain() {
        return grain;
    }

    public int getVignette() {
        return vignette;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getSharpen() {
        return sharpen;
    }

    public boolean isCropped() {
        return isCropped;
    }

    public CropRatio getCropRatio() {
        return cropRatio;
    }

    /**
     * Computed from rotation and orientation alone, without reading the isRotated field; for
     * example, rotation 0 with orientation 90 gives true.
     */
    public boolean isRotated() {
        return getRotation() != 0 || getOrientation() != 0;
    }

    public float getRotation() {
        return rotation;
    }

    public float getVerticalPerspective() {
        return verticalPerspective;
    }

    public void setVerticalPerspective(float verticalPerspective) {
        this.verticalPerspective = verticalPerspective;
    }

    public float getHorizontalPerspective() {
        return horizontalPerspective;
    }

    public void setHorizontalPerspective(float horizontalPerspective) {
        this.horizontalPerspective = horizontalPerspective;
    }

    public void setGrain(int grain) {
        this.grain = grain;
    }

    public void setVignette(int vignette) {
        this.vignette = vignette;
    }

    public void setSharpen(int sharpen) {
        this.sharpen = sharpen;
    }

    public void setCropped(boolean cropped) {
        isCropped = cropped;
    }

    public void setCropRatio(CropRatio cropRatio) {
        this.cropRatio = cropRatio;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
