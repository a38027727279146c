/*
 * Holds one row of the effect catalogue as a plain object with a getter and setter per column,
 * which VscoEffectDao fills from a cursor and reads back when binding an insert or update. id is a
 * nullable Long so that a new effect can exist before the database gives it a row id. getIcon adds
 * behaviour beyond the columns by loading a tool's picture from the app assets.
 */
package com.vsfxdaogenerator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galledor.logging.C;

import java.io.IOException;
import java.io.InputStream;

/**
 * Entity mapped to table "VSCO_EFFECT": one preset or tool of the effect catalogue, in the form
 * greenDAO generates.
 */
public class VscoEffect {
    private static final String TAG = VscoEffect.class.getSimpleName();

    /**
     * Null until insert; the DAO's updateKeyAfterInsert then stores the row id SQLite assigned.
     */
    private Long id;
    /**
     * Kept in a NOT NULL UNIQUE column, so it must be set before insert and no two effects may
     * share it; getIcon also uses it as the asset file name.
     */
    private String key;
    private String shortName;
    private String longName;
    private int color;
    private boolean isTool;
    private boolean enabled;
    private int initialIntensity;
    private int order;
    /**
     * Stored as 0 or 1, like every boolean field here.
     */
    private boolean displayTopLevel;
    private boolean hasTwoXrays;

    /**
     * Leaves id and key null and every primitive at zero or false; key must be set before this
     * entity can be inserted.
     */
    public VscoEffect() {
    }

    /**
     * Only the id is set; every other field keeps its default, as with the no-argument
     * constructor.
     */
    public VscoEffect(Long id) {
        this.id = id;
    }

    /**
     * A new effect, shown at the top level of its list.
     */
    public VscoEffect(String key, String shortName, String longName, int color, boolean isTool, boolean enabled,
                      int initialIntensity, int order, boolean hasTwoXrays) {
        // Delegates with a null id, so the database assigns the row id when the effect is
        // inserted.
        this(null, key, shortName, longName, color, isTool, enabled, initialIntensity, order, true, hasTwoXrays);
    }

    /**
     * The argument order follows the column order 0 to 10, which the DAO's readEntity relies on
     * when it builds an entity from a cursor.
     */
    public VscoEffect(Long id, String key, String shortName, String longName, int color, boolean isTool,
                      boolean enabled, int initialIntensity, int order, boolean displayTopLevel, boolean hasTwoXrays) {
        this.id = id;
        this.key = key;
        this.shortName = shortName;
        this.longName = longName;
        this.color = color;
        this.isTool = isTool;
        this.enabled = enabled;
        this.initialIntensity = initialIntensity;
        this.order = order;
        this.displayTopLevel = displayTopLevel;
        this.hasTwoXrays = hasTwoXrays;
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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean getIsTool() {
        return isTool;
    }

    public void setIsTool(boolean isTool) {
        this.isTool = isTool;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getInitialIntensity() {
        return initialIntensity;
    }

    public void setInitialIntensity(int initialIntensity) {
        this.initialIntensity = initialIntensity;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean getDisplayTopLevel() {
        return displayTopLevel;
    }

    public void setDisplayTopLevel(boolean displayTopLevel) {
        this.displayTopLevel = displayTopLevel;
    }

    public boolean getHasTwoXrays() {
        return hasTwoXrays;
    }

    public void setHasTwoXrays(boolean hasTwoXrays) {
        this.hasTwoXrays = hasTwoXrays;
    }

    // KEEP METHODS - put your custom methods here

    /**
     * The tool's icon, decoded from the asset "KEY.png"; null for a preset or when the asset is
     * missing.
     */
    public Bitmap getIcon(Context context) {
        // Presets return before any asset is opened.
        if (!isTool) {
            return null;
        }
        try {
            // For a tool whose key is k, this opens k.png from the root of the assets.
            final InputStream inputStream = context.getAssets().open(key + ".png");
            try {
                // decodeStream can still return null when the file is present but is not a
                // decodable image.
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                // Runs whether decoding returns or throws; an IOException from close falls into
                // the catch below and also yields null.
                inputStream.close();
            }
        } catch (final IOException e) {
            // The failure is logged and swallowed, so callers get null both for presets and for
            // tools whose icon cannot be read.
            C.exe(TAG, "Cannot find the icon file for the tool: " + key, e);
            return null;
        }
    }
    // KEEP METHODS END
}
