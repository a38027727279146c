/*
 * Persists one photo edit as a key/value row with a timestamp and an owning photo id, and turns
 * the value string into typed data according to the key. Static factories set the key first and
 * then the value, because each typed setter checks the key-derived type before writing. getType
 * classifies the key, and the is-checks, getters, getEffectName, getIntensity, isDefault and
 * getCropRatio all branch on that classification. The DAO session injected through __setDaoSession
 * is shared state: lazy photo loading and delete, update and refresh all need it. Equality and
 * hashCode use only the key, so edits with the same key count as the same edit.
 */
package com.galledor.cam.vscodaogenerator;

import android.content.Context;
import android.graphics.RectF;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsfx.Effects;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.effects.CropRatio;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.utility.Utility;
import com.vsfxdaogenerator.VscoEffect;

import de.greenrobot.dao.DaoException;

/**
 * VscoEdit is a generic class for all edit history entries in the app.
 * The keys are constants listed below, the value entries have different formats based on the key.
 */
public class VscoEdit {

    private static final String TAG = VscoEdit.class.getSimpleName();

    /**
     * Normalized crop covering the whole image; isDefault treats a crop equal to this rectangle as
     * no crop at all.
     */
    private static final RectF FULL_CROP_RECT = new RectF(0, 0, 1, 1);

    /**
     * Transient so the session reference is never treated as persisted data; it stays null until
     * __setDaoSession attaches the entity.
     */
    private transient DaoSession daoSession;
    private transient VscoEditDao vscoEditDao;

    // Generic Edit Keys
    public static final String PRESET_KEY = "preset";
    public static final String CROP_KEY = "crop";
    public static final String ORIENTATION_KEY = "orientation";
    public static final String LEGACY_ROTATE_KEY = "rotate";
    public static final String HORIZONTAL_PERSPECTIVE_KEY = "horizontal_perspective";
    public static final String VERTICAL_PERSPECTIVE_KEY = "vertical_perspective";
    public static final String STRAIGHTEN_KEY = "straighten";

    /**
     * The plain "highlights" and "shadows" names are excluded by isHighlightsOrShadowsKey, even
     * though they contain the tint prefixes.
     */
    public static final String HIGHLIGHTS_SAVE_PREFIX = "highlights";
    public static final String SHADOWS_SAVE_PREFIX = "shadows";
    public static final String HIGHLIGHTS_TINT_PREFIX = "highlight";
    public static final String SHADOWS_TINT_PREFIX = "shadow";
    /**
     * Tint color names are built from a prefix plus a color, for example "shadow" + "green" gives
     * "shadowgreen"; createHighlightsShadowsTintEdit relies on that prefix to pick the tint key.
     */
    public static final String SHADOW_GREEN = SHADOWS_TINT_PREFIX + "green";
    public static final String SHADOW_PURPLE = SHADOWS_TINT_PREFIX + "purple";
    public static final String SHADOW_YELLOW = SHADOWS_TINT_PREFIX + "yellow";
    public static final String SHADOW_RED = SHADOWS_TINT_PREFIX + "red";
    public static final String SHADOW_BLUE = SHADOWS_TINT_PREFIX + "blue";
    public static final String SHADOW_BROWN = SHADOWS_TINT_PREFIX + "brown";
    public static final String HIGHLIGHT_CREAM = HIGHLIGHTS_TINT_PREFIX + "cream";
    public static final String HIGHLIGHT_MAGENTA = HIGHLIGHTS_TINT_PREFIX + "magenta";
    public static final String HIGHLIGHT_YELLOW = HIGHLIGHTS_TINT_PREFIX + "yellow";
    public static final String HIGHLIGHT_GREEN = HIGHLIGHTS_TINT_PREFIX + "green";
    public static final String HIGHLIGHT_BLUE = HIGHLIGHTS_TINT_PREFIX + "blue";
    public static final String HIGHLIGHT_ORANGE = HIGHLIGHTS_TINT_PREFIX + "orange";
    public static final String HIGHLIGHTS_TINT_KEY = "highlights_tint";
    public static final String SHADOWS_TINT_KEY = "shadows_tint";
    public static final String VIGNETTE_KEY = "vignette";
    public static final String SHARPEN_KEY = "sharpen";
    public static final String GRAIN_KEY = "grain";
    private Long id;
    private String key;
    private String value;
    /**
     * Creation time in epoch milliseconds, filled from System.currentTimeMillis by the factories.
     */
    private Long date;
    private Long vscoPhotoId;

    /**
     * Cached photo together with the id it was loaded for; getVscoPhoto compares loadedVscoPhotoId
     * with vscoPhotoId to decide whether the cache is stale.
     */
    private VscoPhoto vscoPh;
    private Long loadedVscoPhotoId;


    public enum Type {
        CROP,
        HIGHLIGHTS_SHADOWS_TINT,
        PRESET,
        TOOL,
        STRAIGHTEN,
        HORIZONTAL_PERSPECTIVE,
        VERTICAL_PERSPECTIVE
    }


    public VscoEdit() {
    }

    public VscoEdit(Long id) {
        this.id = id;
    }

    public VscoEdit(Long id, String key, String value, Long date, Long vscoPhotoId) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.date = date;
        this.vscoPhotoId = vscoPhotoId;
    }

    /**
     * called by internal framework, do not modify
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the DAO, so delete, update and refresh then throw
        // DaoException.
        vscoEditDao = daoSession != null ? daoSession.getVscoEditDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Long getVscoPhotoId() {
        return vscoPhotoId;
    }

    public void setVscoPhotoId(Long vscoPhotoId) {
        this.vscoPhotoId = vscoPhotoId;
    }

    public VscoPhoto getVscoPhoto() {
        Long __key = this.vscoPhotoId;
        // Reloads only when the foreign key has changed since the last load, or when nothing has
        // been loaded yet.
        if (loadedVscoPhotoId == null || !loadedVscoPhotoId.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock, and the cached photo and its id are then published
            // together inside it.
            VscoPhoto vscoPhNew = daoSession.getVscoPhotoDao().load(__key);
            synchronized (this) {
                vscoPh = vscoPhNew;
                loadedVscoPhotoId = __key;
            }
        }
        return vscoPh;
    }

    public void setVscoPhoto(VscoPhoto vscoPh) {
        synchronized (this) {
            this.vscoPh = vscoPh;
            // Keeps vscoPhotoId and the loaded id in step, so the next getVscoPhoto returns this
            // object without a database load.
            vscoPhotoId = vscoPh == null ? null : vscoPh.getId();
            loadedVscoPhotoId = vscoPhotoId;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (vscoEditDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        vscoEditDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (vscoEditDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        vscoEditDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (vscoEditDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        vscoEditDao.refresh(this);
    }

    /**
     * Copies the five persisted columns only; the copy has no DAO session and no cached photo, so
     * it is detached until a session is set.
     */
    public VscoEdit(VscoEdit vscoEdit) {
        this.id = vscoEdit.getId();
        this.key = vscoEdit.getKey();
        this.value = vscoEdit.getValue();
        this.date = vscoEdit.getDate();
        this.vscoPhotoId = vscoEdit.getVscoPhotoId();
    }

    public static VscoEdit createPresetEdit(String effectName, int intensity) {
        VscoEdit edit = new VscoEdit();
        edit.setKey(PRESET_KEY);
        // Preset values take the form "name:intensity", for example "a6:12", which getEffectName
        // and getIntensity split on the colon.
        String editString = effectName + ":" + intensity;
        edit.setValue(editString);
        edit.setDate(System.currentTimeMillis());
        return edit;
    }

    public static VscoEdit createCropEdit(RectF cropRect) {
        VscoEdit edit = new VscoEdit();
        edit.setKey(CROP_KEY);
        // The key must be set before this call, because setCropValue writes nothing unless isCrop
        // is already true.
        edit.setCropValue(cropRect);
        edit.setDate(System.currentTimeMillis());
        return edit;
    }

    public static VscoEdit createHorizontalPerspectiveEdit(float horizontalPerspective) {
        VscoEdit edit = new VscoEdit();
        edit.setKey(HORIZONTAL_PERSPECTIVE_KEY);
        edit.setHorizontalPerspectiveValue(horizontalPerspective);
        edit.setDate(System.currentTimeMillis());
        return edit;
    }

    public static VscoEdit createVerticalPerspectiveEdit(float verticalPerspective) {
        VscoEdit edit = new VscoEdit();
        edit.setKey(VERTICAL_PERSPECTIVE_KEY);
        edit.setVerticalPerspectiveValue(verticalPerspective);
        edit.setDate(System.currentTimeMillis());
        return edit;
    }

    public static VscoEdit createStraightenEdit(float degreesCcw) {
        VscoEdit edit = new VscoEdit();
        edit.setKey(STRAIGHTEN_KEY);
        edit.setStraightenValue(degreesCcw);
        edit.setDate(System.currentTimeMillis());
        return edit;
    }

    public static VscoEdit createHighlightsShadowsTintEdit(String colorName, int intensity) {
        VscoEdit edit = new VscoEdit();
        // Any color name containing "shadow" is filed under the shadows tint key and every other
        // name under the highlights key; "shadowblue" goes to "shadows_tint" and "highlightcream"
        // goes to "highlights_tint".
        String hl_shadow = colorName.contains(SHADOWS_TINT_PREFIX) ? SHADOWS_TINT_KEY : HIGHLIGHTS_TINT_KEY;
        edit.setKey(hl_shadow);
        edit.setValue(colorName + ":" + intensity);
        edit.setDate(System.currentTimeMillis());
        return edit;
    }

    public static boolean isHighlightsOrShadowsKey(String key) {
        // && binds tighter than ||, so each prefix test pairs with its own exclusion: "shadowred"
        // and "shadows_tint" give true, while "shadows" and "highlights" give false.
        return key.contains(SHADOWS_TINT_PREFIX) && !key.equals(SHADOWS_SAVE_PREFIX) ||
            key.contains(HIGHLIGHTS_TINT_PREFIX) && !key.equals(HIGHLIGHTS_SAVE_PREFIX);
    }

    public static VscoEdit createToolEdit(String key, int intensity) {
        VscoEdit edit = new VscoEdit();
        edit.setKey(key);
        // Tool values store the bare number with no name prefix, because the key already names the
        // tool.
        edit.setValue(String.valueOf(intensity));
        edit.setDate(System.currentTimeMillis());
        return edit;
    }

    public Type getType() {
        // The two perspective checks call equals on the constant; the remaining checks call equals
        // on the key itself. Any key that matches none of them is classified as a tool.
        if (HORIZONTAL_PERSPECTIVE_KEY.equals(getKey())) {
            return Type.HORIZONTAL_PERSPECTIVE;
        } else if (VERTICAL_PERSPECTIVE_KEY.equals(getKey())) {
            return Type.VERTICAL_PERSPECTIVE;
        } else if (getKey().equals(CROP_KEY)) {
            return Type.CROP;
        } else if (getKey().equals(STRAIGHTEN_KEY)) {
            return Type.STRAIGHTEN;
        } else if (getKey().equals(PRESET_KEY)) {
            return Type.PRESET;
        } else if (getKey().equals(HIGHLIGHTS_TINT_KEY) || getKey().equals(SHADOWS_TINT_KEY)) {
            return Type.HIGHLIGHTS_SHADOWS_TINT;
        }
        return Type.TOOL;
    }

    public boolean isCrop() {
        return getType() == Type.CROP;
    }

    public boolean isPreset() {
        return getType() == Type.PRESET;
    }

    public boolean isStraighten() {
        return getType() == Type.STRAIGHTEN;
    }

    public boolean isHorizontalPerspective() {
        return getType() == Type.HORIZONTAL_PERSPECTIVE;
    }

    public boolean isVerticalPerspective() {
        return getType() == Type.VERTICAL_PERSPECTIVE;
    }

    public boolean isHighlightOrShadowTint() {
        return getType() == Type.HIGHLIGHTS_SHADOWS_TINT;
    }

    public boolean isTool() {
        return getType() == Type.TOOL;
    }

    public String getEffectName() {
        if ((isPreset() || isHighlightOrShadowTint())) {
            // For a preset or tint value such as "shadowgreen:5", the text before the colon is the
            // effect name; for every other type the key serves as the name.
            return getValue().split(":")[0];
        } else {
            return getKey();
        }
    }

    public int getIntensity() {
        if (isCrop()) {
            // A crop has no intensity and reports -1.
            return -1;
        } else if (isTool()) {
            // Tool values are parsed as float and truncated, so "45.7" gives 45.
            return Float.valueOf(getValue()).intValue();
        } else {
            // Takes the part after the colon, so "a6:12" gives 12.
            return Float.valueOf(getValue().split(":")[1]).intValue();
        }
    }

    public RectF getCropValue() {
        if (!isCrop()) {
            return null;
        }
        // Expects four comma-separated floats in left, top, right, bottom order, the format
        // setCropValue writes; "0.0,0.1,1.0,0.9" becomes RectF(0, 0.1, 1, 0.9).
        String[] cropVals = getValue().split(",");
        RectF res = new RectF(Float.valueOf(cropVals[0]), Float.valueOf(cropVals[1]), Float.valueOf(cropVals[2]),
            Float.valueOf(cropVals[3]));
        return res;
    }

    public void setCropValue(RectF cropRect) {
        if (!isCrop()) {
            return;
        }
        this.setValue(cropRect.left + "," + cropRect.top + "," + cropRect.right + "," + cropRect.bottom);
    }

    public void setHorizontalPerspectiveValue(double value) {
        if (!isHorizontalPerspective()) {
            return;
        }
        // Narrows the value to float before turning it into a string, so the stored text matches
        // what Float.valueOf reads back in the getter.
        this.setValue((float) value + "");
    }

    public float getHorizontalPerspectiveValue() {
        if (!isHorizontalPerspective()) {
            // A non-matching type reports 0, which isDefault would also read as the neutral value.
            return 0;
        }
        return Float.valueOf(getValue());
    }

    public void setVerticalPerspectiveValue(double value) {
        if (!isVerticalPerspective()) {
            return;
        }
        this.setValue((float) value + "");
    }

    public float getVerticalPerspectiveValue() {
        if (!isVerticalPerspective()) {
            return 0;
        }
        return Float.valueOf(getValue());
    }

    public float getStraightenValue() {
        if (!isStraighten()) {
            return 0;
        }
        return Float.valueOf(getValue());
    }

    public void setStraightenValue(double value) {
        if (!isStraighten()) {
            return;
        }
        this.setValue((float) value + "");
    }

    public String getXrayFileName() {
        // Joins the effect name and intensity with a dot, for example "a6.12" for a preset or
        // "grain.3" for a tool.
        return getEffectName() + "." + getIntensity();
    }

    public CropRatio getCropRatio(final float imageWidth, final float imageHeight) {
        CropRatio cropRatio = null;
        // Rejects non-crop edits and zero dimensions before the aspect division; it logs through
        // C.exe with a generated exception and returns null.
        if (!isCrop() || imageHeight == 0 || imageWidth == 0) {
            C.exe(TAG, "Crop Ratio? " + isCrop() + "\n" +
                "Image Width: " + imageWidth + "\n" +
                "Image Height: " + imageHeight, new Exception("getCropRatio is returning null"));
            return null;
        }

        final RectF rect = getCropValue();
        // Converts the normalized crop to a pixel aspect ratio: a crop of 0,0,1,0.5 on a 4000x3000
        // image gives 4000 / 1500, about 2.67.
        final float aspect = ((rect.right - rect.left) * imageWidth) / ((rect.bottom - rect.top) * imageHeight);
        for (CropRatio iterRatio : CropRatio.values()) {
            if (cropRatio == null) {
                cropRatio = iterRatio;
            }
            // The strict less-than keeps the earlier ratio in CropRatio.values() order when two
            // ratios are equally close.
            if (Math.abs(aspect - iterRatio.getAspect()) < Math.abs(aspect - cropRatio.getAspect())) {
                cropRatio = iterRatio;
            }
        }
        return cropRatio;
    }

    /**
     * Is this VscoEdit an edit instance that represents the default edit? i.e. is the value
     * of the VscoEdit equivalent to the default value for its kind of edit.
     *
     * @param context An instance of the application context.
     * @return True if this VscoEdit is default, false if it's an edit that's actually going to be
     * applied to the image.
     */
    public boolean isDefault(final Context context) {
        if (isCrop()) {
            // RectF.equals compares all four edges exactly, so only a stored value that parses
            // back to 0,0,1,1 counts as default.
            return FULL_CROP_RECT.equals(getCropValue());
        } else if (isHorizontalPerspective()) {
            return getHorizontalPerspectiveValue() == 0;
        } else if (isVerticalPerspective()) {
            return getVerticalPerspectiveValue() == 0;
        } else if (isStraighten()) {
            return getStraightenValue() == 0;
        } else if (isPreset()) {
            return false; // presets can never be default
        } else if (isHighlightOrShadowTint()) {
            // Tint edits count as default at intensity 1.
            return getIntensity() == 1;
        } else { // the VscoEdit is a tool edit or it hasn't been defined yet
            // In these cases we want to check if the intensity(value) here is equal to the
            // predetermined default intensity
            final int intensity = getIntensity();
            final int defaultIntensity;

            // The decider flag chooses which effect registry supplies the initial intensity: the
            // VSFX Effects catalog or the application's effect definitions.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
                final VscoEffect vscoEffect = Effects.getInstance(context)
                    .getVscoEffect(getEffectName());
                defaultIntensity = vscoEffect != null
                    ? vscoEffect.getInitialIntensity()
                    : 0; // unknown effect, fall back to 0 instead of crashing

            } else {
                final EffectDefinition effectDefinition = VscoCamApplication.effects
                    .getDefinition(getEffectName());
                defaultIntensity = effectDefinition != null
                    ? effectDefinition.initialIntensity
                    : 0; // unknown effect, fall back to 0 instead of crashing
            }
            // An effect found in neither registry is compared against 0, so a tool edit at
            // intensity 0 then counts as default.
            return intensity == defaultIntensity;
        }
    }

    /**
     * equality is true if the key values are the same.
     */
    @Override
    public boolean equals(final Object o) {
        // Only the key is compared, so a crop edit and a newer crop edit with a different
        // rectangle are equal; in a set or map keyed by VscoEdit, one entry per key remains.
        return (o != null) &&
            (o instanceof VscoEdit)
            && (getKey().equals(((VscoEdit) o).getKey()));
    }

    @Override
    public int hashCode() {
        // Hashes the key alone to stay consistent with equals.
        return Utility.hashCode(getKey());
    }

    /**
     * Hash code over all fields of the VscoEdit. Unlike hashCode, which follows equals and
     * therefore uses only the key, this distinguishes edits with the same key.
     */
    public int uniqueHashCode() {
        return Utility.hashCode(getKey(), getValue(), getDate(), getVscoPhotoId(), getId());
    }

    @Override
    public String toString() {
        // Lists the persisted columns only; the cached photo and the DAO session are left out.
        return "VscoEdit{" +
            "id=" + id +
            ", key='" + key + '\'' +
            ", value='" + value + '\'' +
            ", date=" + date +
            ", vscoPhotoId=" + vscoPhotoId +
            '}';
    }
}
