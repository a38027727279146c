/*
 * Keeps the user's enabled tool and preset keys in memory and in default SharedPreferences under
 * "effects_enabled_effects_key". The value is a JSON object with "tools" and "presets" string
 * arrays. getEnabledEffects caches on first use: it reads the stored string and decrypts it when
 * it is not plain effects JSON, then parses it. When nothing is stored or parsing fails, it falls
 * back to setDefaultEnabledEffects, which saves the built-in defaults. setEnabledEffects writes
 * plain JSON and updates the cached object in place. EnabledEffects is the serializable holder of
 * the two key sets and does the JSON conversion in both directions.
 */
package com.galledor.android.vsfx;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.galledor.logging.C;
import com.galledor.vsc.Crypto;
import com.vsfxdaogenerator.VscoEffect;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.crypto.DataLengthException;

/**
 * Proxy for accessing Effect-related SharedPreferences. Can access the
 * <code>effects_enabled_effects_key</code> via <code>getEnabledEffects</code> and
 * <code>setEnabledEffects</code>.
 */
public class EnabledEffectsRepository {

    static final String TAG = EnabledEffectsRepository.class.getSimpleName();

    /**
     * Tool keys enabled on first run, together with defaultPresets; both go through
     * setDefaultEnabledEffects.
     */
    private static final String[] defaultTools = new String[] {
            "exposure", "contrast", "straighten", "crop",
            "sharpen", "saturation", "highlights", "shadows", "wbtemp",
            "wbtint", "skin", "vignette", "grain", "fade", "shadows_tint", "highlights_tint",
            "horizontal_perspective", "vertical_perspective"
    };

    /* The presets that are enabled by default. */
    private static final String[] defaultPresets = new String[] {
            "b1", "b5", "c1", "f2", "g3", "m3", "m5", "p5", "t1", "x1"
    };

    /* A set of VSCO Effect Keys, i.e. "p1", "t7", etc.,
     * that represent the user's enabled effects. */
    private EnabledEffects enabledEffects;
    private Context context;

    EnabledEffectsRepository(Context context) {
        this.context = context;
        // Loads the cache here, so a first run saves the defaults as soon as the repository is
        // created.
        this.getEnabledEffects();
    }

    public EnabledEffects getEnabledEffects() {
        // After the first successful load, later calls never read SharedPreferences again.
        if (enabledEffects != null) {
            return enabledEffects;
        } else {
            /* Nothing stored in enabledEffects. Let's read from saved version on the disk and store it in enabledEffects. */
            String enabledEffectsString = readEffectsStringFromDisk(context);

            // An empty string is treated the same as a missing value.
            if (enabledEffectsString == null || enabledEffectsString.isEmpty()) {
                C.i(TAG, "No effects found in SharedPreferences. Setting defaultEnabledEffects");
                // When the stored value is an empty string, setDefaultEnabledEffects finds it
                // non-null, so it neither saves the defaults nor sets the cache. This branch runs
                // again on the next call.
                return setDefaultEnabledEffects();
            }

            try {
                // A value that parses as effects JSON is used as is. Anything else is
                // Base64-decoded and decrypted with the device nonce.
                if (isEncrypted(enabledEffectsString)) {
                    enabledEffectsString = new String(Crypto.decrypt(Base64.decode(enabledEffectsString, Base64.DEFAULT), Crypto.KEY, Crypto.getDeviceNonce(context)), "UTF-8");
                    C.i(TAG, "decryptEffects: " + enabledEffectsString);
                }
            } catch (UnsupportedEncodingException e) {
                // When decryption throws one of these, enabledEffectsString keeps its undecrypted
                // value. The JSON parse below then fails, so the corrupt-value path handles it.
                C.exe(TAG, "UnsupportedEncodingException: Could not decrypt enabledEffectsStringFromDisk", e);
                e.printStackTrace();
            } catch (DataLengthException e) {
                C.exe(TAG, "DataLengthException: Could not decrypt enabledEffectsStringFromDisk", e);
                e.printStackTrace();
            }

            C.i(TAG, "enabled effects from disk: " + enabledEffectsString);
            try {
                // The cache is set only when parsing succeeds.
                enabledEffects = new EnabledEffects(enabledEffectsString);
            } catch (JSONException ex) {
                C.exe(TAG, "Unable to parse JSON for EnabledEffects.", ex);
                // The EnabledEffects in SharedPreferences could not be parsed.
                // Assume that the stored value is corrupt and start from scratch.
                C.i(TAG, "Clearing EnabledEffects from SharedPreferences.");
                C.i(TAG, "Clearing EnabledEffects from disk.");
                // Removing the key makes the read inside setDefaultEnabledEffects return null, so
                // the defaults are written back and cached.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .remove("effects_enabled_effects_key").apply();
                C.exe(TAG, "Failed to read EnabledEffects from SharedPreferences. Saving and returning default EnabledEffects.", ex);
                return setDefaultEnabledEffects();
            }
            return enabledEffects;
        }
    }

    // A string that parses as the effects JSON is plain text; anything else is treated as encrypted.
    private static boolean isEncrypted(final String enabledEffectsString) {
        // Both "tools" and "presets" must be JSON arrays. Valid JSON that lacks either one is
        // still reported as encrypted.
        boolean isEncrypted;
        C.i(TAG, "enabledEffectsString: " + enabledEffectsString);
        try {
            JSONObject jsonObject = new JSONObject(enabledEffectsString);
            JSONArray tools = jsonObject.getJSONArray("tools");
            JSONArray presets = jsonObject.getJSONArray("presets");
            C.e(TAG, "isEnabledEffectsStringEncrypted: " + false);
            isEncrypted = false;
        } catch (JSONException e) {
            e.printStackTrace();
            C.e(TAG, "isEnabledEffectsStringEncrypted: " + true);
            isEncrypted = true;
        }
        return isEncrypted;
    }

    /**
     * Returns a fresh defaults object every call, with presets from defaultPresets and tools from
     * defaultTools.
     */
    public EnabledEffects setDefaultEnabledEffects() {
        /* set tools and presets */
        EnabledEffects defaultEnabledEffects = new EnabledEffects();
        defaultEnabledEffects.addEnabledPresets(Arrays.asList(defaultPresets));
        defaultEnabledEffects.addEnabledTools(Arrays.asList(defaultTools));

        // The stored value decides whether the defaults are saved and cached or only returned.
        String enabledEffectsString = readEffectsStringFromDisk(context);

        if (enabledEffectsString == null) {
            /* If no effects currently saved, add default effects to file. */
            C.i(TAG, "No previously saved effects found. Adding default effects.");
            setEnabledEffects(defaultEnabledEffects);
        } else {
            // A value exists but was not usable, so it is left in place and only logged. The
            // caller gets defaults that are neither saved nor cached.
            C.exe(TAG, "EnabledEffects file exists, but could not be read.", new Exception("UnreadableFileException"));
        }

        /* Return the default enabled effects. */
        return defaultEnabledEffects;
    }

    /**
     * Persists the keys in newEnabledEffects and makes the cache hold exactly the same keys, so
     * keys missing from newEnabledEffects are removed from the cache.
     */
    public void setEnabledEffects(EnabledEffects newEnabledEffects) {
        /* Entire EnabledEffects object stored as a string to effects_enabled_effects_key in SharedPreferences. */
        String newEnabledEffectsString = newEnabledEffects.getEffectsString();

            // The new value is always stored as plain JSON, so later reads skip decryption.
            C.i(TAG, "Writing EnabledEffects to disk.");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            // apply() updates the in-memory preferences at once and writes the file
            // asynchronously.
            editor.putString("effects_enabled_effects_key", newEnabledEffectsString);
            editor.apply();

            /* Overwrite 'this.enabledEffects' if null or make it match the 'enabledEffects' object being passed in */
            if (this.enabledEffects == null) {
                // The caller's object becomes the cache, so later changes to it also change the
                // cache.
                this.enabledEffects = newEnabledEffects;
            } else {
                // Changing the existing sets in place keeps earlier references from
                // getEnabledEffects up to date. Retaining first and then adding makes each set
                // equal the new one. When the same object is passed in, both steps change nothing.
                this.enabledEffects.getEnabledPresets().retainAll(newEnabledEffects.getEnabledPresets());
                this.enabledEffects.getEnabledTools().retainAll(newEnabledEffects.getEnabledTools());
                this.enabledEffects.getEnabledPresets().addAll(newEnabledEffects.getEnabledPresets());
                this.enabledEffects.getEnabledTools().addAll(newEnabledEffects.getEnabledTools());
            }

    }

    private static String readEffectsStringFromDisk(Context context) {
        C.i(TAG, "Reading EnabledEffects from disk.");
        // Returns null when the key was never written or was removed.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("effects_enabled_effects_key", null);
    }

    /**
     * Two unordered, duplicate-free key sets, one for tools and one for presets.
     */
    public static class EnabledEffects implements Serializable {

        // Use serialVersionUID for versioning.
        // Makes sure that both objects involved in Serialization had the same "class version".
        private static final long serialVersionUID = 579285374686461950L;
        private HashSet<String> enabledTools;
        private HashSet<String> enabledPresets;

        public EnabledEffects() {
            C.i(TAG, "Creating new EnabledEffects java object");
            enabledTools = new HashSet<>();
            enabledPresets = new HashSet<>();
        }

        /**
         * Throws JSONException if the text is not an object with "tools" and "presets" arrays.
         * getEnabledEffects relies on this to detect corrupt values.
         */
        public EnabledEffects(String effectsString) throws JSONException {
            this();
            C.i(TAG, "Reading EnabledEffects from saved version: " + effectsString);

            JSONObject _jsonEffectsWithMap = new JSONObject(effectsString);

            JSONArray jsonToolsJSONArray = _jsonEffectsWithMap.getJSONArray("tools");
            JSONArray jsonPresetsJSONArray = _jsonEffectsWithMap.getJSONArray("presets");

            for (int i = 0; i < jsonToolsJSONArray.length(); i++) {
                // Each array entry must be a string, because of the cast. Repeated keys collapse
                // into one set entry.
                enabledTools.add((String) jsonToolsJSONArray.get(i));
            }

            for (int i = 0; i < jsonPresetsJSONArray.length(); i++) {
                enabledPresets.add((String) jsonPresetsJSONArray.get(i));
            }
        }

        /**
         * Returns the live set, so changes persist only after setEnabledEffects.
         */
        public HashSet<String> getEnabledTools() {
            return enabledTools;
        }

        public HashSet<String> getEnabledPresets() {
            return enabledPresets;
        }

        /**
         * Tool and preset keys are checked together, so a key found in either set counts as
         * enabled.
         */
        public boolean isEnabled(String effectsKey) {
            return enabledPresets.contains(effectsKey) || enabledTools.contains(effectsKey);
        }

        public void addEnabledTools(Collection<String> tools) {
            enabledTools.addAll(tools);
        }

        public void addEnabledPresets(Collection<String> presets) {
            enabledPresets.addAll(presets);
        }

        /**
         * Only adds the key in memory; setEnabledEffects must be called to save it.
         */
        public void setEnabled(final VscoEffect vscoEffect) {
            final String key = vscoEffect.getKey();

            if (vscoEffect.getIsTool()) {
                enabledTools.add(key);
            } else {
                enabledPresets.add(key);
            }
        }

        /**
         * Builds {"tools":[...],"presets":[...]}, with keys in HashSet iteration order, which is
         * not defined.
         */
        public String getEffectsString() {
            JSONObject jsonEffectsWithJsonMap = new JSONObject();
            JSONArray jsonToolsJSONArray = new JSONArray();
            JSONArray jsonPresetsJSONArray = new JSONArray();
            String effectsString;

            try {
                for (String effectKey : this.enabledTools) {
                    jsonToolsJSONArray.put(effectKey);
                }

                for (String effectKey : this.enabledPresets) {
                    jsonPresetsJSONArray.put(effectKey);
                }

                jsonEffectsWithJsonMap.put("tools", jsonToolsJSONArray);
                jsonEffectsWithJsonMap.put("presets", jsonPresetsJSONArray);
                effectsString = jsonEffectsWithJsonMap.toString();
            } catch (JSONException e) {
                C.exe(TAG, "Couldn't build JSON object for EnabledEffects.", e);
                // An empty string saved from here is later read as no value, which leads to the
                // defaults.
                effectsString = "";
            }

            return effectsString;
        }
    }
}
