package com.galledor.cam.imaging;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The manager for all the effects.
 */
public class Effects implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String LOG_TAG = Effects.class.getSimpleName();

    public static enum ToolkitOrderType {
        LEGACY_PRE_3_1,
        /** The default ordering */
        DEFAULT,
        /** The user customized ordering */
        USER_CUSTOM
    }

    /**
     * Static and keyed by lower-case name. Every constructor refills it, so the tools hold the
     * device id and context of the latest Effects.
     */
    public static final HashMap<String, Effect> DEFAULT_TOOLS = new HashMap<>();
    /**
     * The order of this array is the tool order saved on first use. Tools with weight 0 have no
     * xrays.
     */
    static final EffectDefinition[] DEFAULT_DEFINITIONS;

    private final String deviceId;
    private final WeakReference<Context> contextRef;
    private final List<String> orderedToolKeys;

    final EffectDefinitionRepository storage;

    static {
        // Default tools
        DEFAULT_DEFINITIONS = new EffectDefinition[] {
                new EffectDefinition("exposure", "EXPOSURE", "EXPOSURE", Effect.IDENTITY_NONCE, 7, 320, Effect.TYPE_TOOL, 0),
                new EffectDefinition("contrast", "CONTRAST", "CONTRAST", "31a63e2c53ae9429e4de63e46bc56c6c", 7, 440, Effect.TYPE_TOOL, 0),
                new EffectDefinition("straighten", "STRAIGHTEN", "STRAIGHTEN", "", 1, 0, Effect.TYPE_TOOL, 0),
                new EffectDefinition("horizontal_perspective", "HORIZONTAL_PERSPECTIVE", "HORIZONTAL_PERSPECTIVE", "", 7, 0, Effect.TYPE_TOOL, 0),
                new EffectDefinition("vertical_perspective", "VERTICAL_PERSPECTIVE", "VERTICAL_PERSPECTIVE", "", 7, 0, Effect.TYPE_TOOL, 0),
                new EffectDefinition("crop", "CROP", "CROP", "", 1, 0, Effect.TYPE_TOOL, 0),
                new EffectDefinition("sharpen", "SHARPEN", "SHARPEN", "", 1, 0, Effect.TYPE_TOOL, 0),
                new EffectDefinition("saturation", "SATURATION", "SATURATION", "9f4d99ec5fb6b68fc51f0bf40e4ae437", 7, 450, Effect.TYPE_TOOL, 0),
                new EffectDefinition("highlights", "HIGHLIGHTS", "HIGHLIGHTS SAVE", "4b8fdf080eecda65bc857815e5e2a4b7", 1, 310, Effect.TYPE_TOOL, 0),
                new EffectDefinition("shadows", "SHADOWS", "SHADOWS SAVE", "471ffe57787394d148423e80de0959b5", 1, 300, Effect.TYPE_TOOL, 0),
                new EffectDefinition("wbtemp", "TEMPERATURE", "TEMPERATURE", "bdbeb7a0ca25294c518253f3ee95e56d", 7, 330, Effect.TYPE_TOOL, 0),
                new EffectDefinition("wbtint", "TINT", "TINT", "9c4d128ca82b5b3a9b8bef42f858bf3d", 7, 340, Effect.TYPE_TOOL, 0),
                new EffectDefinition("skin", "SKIN TONE", "SKIN TONE", "9680c52f6c2e5aec0ef24ed491a612fb", 7, 460, Effect.TYPE_TOOL, 0),
                new EffectDefinition("vignette", "VIGNETTE", "VIGNETTE", "", 1, 0, Effect.TYPE_TOOL, 0),
                new EffectDefinition("grain", "GRAIN", "GRAIN", "", 1, 0, Effect.TYPE_TOOL, 0),
                new EffectDefinition("fade", "FADE", "FADE", Effect.IDENTITY_NONCE, 1, 490, Effect.TYPE_TOOL, 0),
                new EffectDefinition("shadows_tint", "SHADOWS TINT", "SHADOWS TINT", Effect.IDENTITY_NONCE, 13, 300, Effect.TYPE_TOOL, 0),
                new EffectDefinition("highlights_tint", "HIGHLIGHTS TINT", "HIGHLIGHTS TINT", Effect.IDENTITY_NONCE, 13, 310, Effect.TYPE_TOOL, 0),
        };
    }

    public Effects(final Context context) {
        this.deviceId = Utility.getDeviceId(context);
        this.contextRef = new WeakReference<>(context);
        this.storage = new EffectDefinitionRepository(context.getFilesDir(), deviceId);

        // 2 complications for cold case:
        // 1. make sure every tools's order (from DEFAULT_DEFINITIONS) consistent each time when the user
        // enters tool time.
        // Solution: load a list of default tools order from shared preferences
        // 2. make sure that the user customized order is not overridden by DEFAULT_DEFINITIONS
        // Solution: only store the default order when no order has been saved yet
        this.orderedToolKeys = SettingsProcessor.getOrderedXrays("tool", context);
        // An order is written only when none was saved, so a custom order survives restarts.
        boolean setNewOrder = this.orderedToolKeys.isEmpty();
        // prepare the defaults
        for (EffectDefinition def : DEFAULT_DEFINITIONS) {
            // This marks the shared static definitions. get(), contains() and getAllDefinitions()
            // accept asset effects only when this flag is set.
            def.isDefault = true;
            AssetEffect defaultTool = new AssetEffect(def, context, deviceId);
            // Every default definition is a tool, so each key is appended in array order.
            if (setNewOrder && defaultTool.isTool()) {
                orderedToolKeys.add(def.key);
            }
            DEFAULT_TOOLS.put(defaultTool.getName(), defaultTool);
        }
        if (setNewOrder) {
            SettingsProcessor.setOrderedXrays("tool", orderedToolKeys, context);
        }
    }

    public EffectDefinition getDefinition(final String effectName) {
        Effect effect = get(effectName);
        return effect == null? null: effect.definition;
    }

    /**
     * Find the effect by its name.
     *
     * @param effectName the name of the effect
     * @return the effect, null if it does not exist
     */
    public Effect get(final String effectName) {
        // Lookup order is default tools first, without regard to case. Next come stored
        // definitions, then asset effects, which are accepted only if they are defaults.
        Effect result = DEFAULT_TOOLS.get(effectName.toLowerCase());
        if (result == null) {
            // Finally the file system
            String key = effectName + ".def";
            EffectDefinition def = storage.getDefinition(key);
            if (def != null) {
                // A nonce equal to the device id marks a definition written by enableEffect, so
                // its xrays come from the assets rather than from files.
                if (deviceId.equals(def.nonce)) {
                    // Found from local assets
                    result = AssetEffect.loadEffect(contextRef.get(), deviceId, effectName);
                } else {
                    result = new FileEffect(storage.root, def, deviceId, contextRef.get());
                }
            } else {
                result = AssetEffect.loadEffect(contextRef.get(), deviceId, effectName);
                // return if and only if it is a default tool
                if (result == null || !result.definition.isDefault) {
                    // Non-default asset effects stay hidden until enableEffect or addEffect stores
                    // a definition.
                    result = null;
                }
            }
        }
        return result;
    }

    /**
     * Clear the memory cache for xrays.
     */
    public void clearMemoryCache() {
        // The cache is static, so this clears xrays for every instance, the identity included.
        Effect.cache.evictAll();
    }

    /**
     * Enable an effect from local assets by saving its definition with the nonce of the current device.
     *
     * @param effectName the name of the effect
     * @return whether the definition was persisted
     */
    public boolean enableEffect(final String effectName) {
        boolean result = false;
        EffectDefinition def = searchAssets(effectName);
        if (def != null) {
            // A copy with the device id as nonce is what get() later recognises as an enabled
            // asset effect. The asset definition itself is left unchanged.
            def = new EffectDefinition(
                    def.key, def.shortName, def.longName, deviceId, def.initialIntensity, def.weight, def.type, def.color);
            String key = def.key + ".def";
            try {
                storage.saveDefinition(key, def);
                result = true;
            } catch (IOException e) {
                C.exe(LOG_TAG, "Can not persist the definition:" + effectName, e);
            }
        }
        return result;
    }

    /**
     * Add an effect to the manager. If succeeded, the new effect can be call via get() method.
     * This operation is NOT thread-safe.
     *
     * @param input the bytes of the packaged effect
     * @param path the path to the file of the packaged effect
     * @return the new effect
     */
    public Effect addEffect(final byte[] input, final String path) throws IOException, JSONException {
        final EffectPayload payload = new EffectPayload(input, path, deviceId);
        // Save the definition, then load the xrays
        final String key = payload.definition.key + ".def";
        this.storage.saveDefinition(key, payload.definition);
        // A later get() for this key builds an equivalent FileEffect from the stored definition
        // under the same root.
        final FileEffect result = new FileEffect(storage.root, payload.definition, deviceId, contextRef.get());
        result.loadXrays(payload.xrays);
        return result;
    }

    /**
     * Check if an effect with the effectName exists.
     *
     * @param effectName the name of the effect
     * @return whether the effect exists
     */
    public boolean contains(final String effectName) {
        // Only the default-tool check ignores case. The asset and storage lookups use the name as
        // given.
        boolean result = DEFAULT_TOOLS.get(effectName.toLowerCase()) != null;
        if (!result) {
            // A default effect from the assets, or a definition on the file system
            Effect def = AssetEffect.loadAllEffects(contextRef.get(), deviceId).get(effectName);
            // && binds tighter than ||, so a non-default asset effect counts only through a stored
            // definition.
            result = def != null && def.definition.isDefault ||
                    storage.getDefinition(effectName + ".def") != null;
        }
        return result;
    }

    /**
     * This overwrites any custom order with the default tool order.
     */
    public static void setInitialToolOrder(final Context ctx) {
        ArrayList<String> orderedXrays = new ArrayList<>();
        for (EffectDefinition def : DEFAULT_DEFINITIONS) {
            if (def.type.equalsIgnoreCase("tool")) {
                orderedXrays.add(def.key);
            }
        }
        SettingsProcessor.setOrderedXrays("tool", orderedXrays, ctx);
    }

    public EffectDefinition searchAssets(final String name) {
        // Unlike get(), the name is not lower-cased here.
        Effect effect = DEFAULT_TOOLS.get(name);
        if (effect == null) {
            // second go through all the effects from the assets
            effect = AssetEffect.loadAllEffects(contextRef.get(), deviceId).get(name);
        }
        return effect == null? null: effect.definition;
    }

    /**
     * Preload the effects.
     */
    public void preload() {
        // Preload everything
        AssetEffect.loadAllEffects(contextRef.get(), deviceId);
        storage.loadDefinitions();
    }

    /**
     * Keys are first taken in the saved tool order, then any remaining default asset effects, then
     * stored definitions. The LinkedHashMap keeps that order, and the first entry for a key wins.
     * Saved keys missing from the assets are skipped.
     */
    public EffectDefinition[] getAllDefinitions() {
        Map<String, Effect> assetDefs = AssetEffect.loadAllEffects(contextRef.get(), deviceId);
        Map<String, EffectDefinition> definitions = new LinkedHashMap<>();
        // Iterate the ordered xrays
        for (String effect : orderedToolKeys) {
            try {
                final Effect toolFound = assetDefs.get(effect);
                if (toolFound != null) {
                    definitions.put(effect, toolFound.definition);
                }
            }catch (Exception e2) {
                C.exe(LOG_TAG, "Can not find the effect locally:" + effect, e2);
            }
        }

        for (Effect def : assetDefs.values()) {
            if (!def.definition.isDefault) continue;
            // Take the default ones
            final EffectDefinition effect = def.definition;
            if (!definitions.containsKey(effect.key)) {
                definitions.put(effect.key, effect);
            }
        }
        // Then the definitions saved on the file system
        for (EffectDefinition defaults : storage.loadDefinitions()) {
            if (!definitions.containsKey(defaults.key)) {
                definitions.put(defaults.key, defaults);
            }
        }
        return definitions.values().toArray(new EffectDefinition[0]);
    }

    /**
     * Precedence is default tools, then asset effects, then the definition found through get(). An
     * unknown name gives 0.0.
     */
    public double getWeight(final String effectName) {
        double weightValue = 0.0;
        Effect xray = DEFAULT_TOOLS.get(effectName);
        if (xray != null) {
            weightValue = xray.definition.weight;
        } else {
            xray = AssetEffect.loadAllEffects(contextRef.get(), deviceId).get(effectName);
            if (xray != null) {
                weightValue = xray.definition.weight;
            } else {
                // Check the local definition
                EffectDefinition def = getDefinition(effectName);
                if (def != null) {
                    weightValue = def.weight;
                }
            }
        }
        return weightValue;
    }

    public boolean addTool(final EffectDefinition def) {
        boolean result = false;
        try {
            result = storage.saveDefinition(def.key, def);
        } catch (IOException | NullPointerException e) {
            C.exe(LOG_TAG, "Can not add the tool:" + (def == null? null: def.key), e);
        }
        return result;
    }
}
