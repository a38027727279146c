/*
 * Runs one-time upgrades of stored settings, cached files and bundled effects. migrate runs three
 * steps in order. The 3.1 tool-order and rotate-to-straighten migration and the old disk-cache
 * purge each run only while their SettingsProcessor getter returns false. The VSFX migrators run
 * whenever the decider flag is on. migrateBundledEffects keeps a version number in default
 * SharedPreferences and adds the effects of every EffectType with a newer code.
 */
package com.galledor.cam.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsfx.EnabledEffectsRepository;
import com.galledor.android.vsfx.VscoEffectDBManager;
import com.galledor.android.vsfx.VsfxMigrator;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.effects.EffectsMigrator;
import com.galledor.cam.imaging.Effects;
import com.galledor.cam.imaging.Effects.ToolkitOrderType;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.utility.DirectoryManager;
import com.galledor.cam.utility.SettingsProcessor;
import com.vsfxdaogenerator.VscoEffect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * keeps track of version numbers to determine if previous migrations
 * are necessary. Runs them if so.
 */
public class LegacyMigrator {

    private static final String logTag = LegacyMigrator.class.getSimpleName();

    public static void migrate(Context context) {
        if (!SettingsProcessor.getHasMigratedFor31(context)) {
            C.i(logTag, "Beginning migration for 3.1 installation.");
            // Its result becomes the stored 3.1 flag value and decides whether success or failure
            // is logged at the end.
            final boolean replacedRotateWithStraightenTool = ImgUtil.replaceRotateToolWithStraightenTool(context);

            // if the user has changed the default tool order, we do not want to
            // reset it to the new code defaults.
            boolean didNotChangeDefaults = false;
            // Only a legacy order type is re-examined: the first 15 saved tools are compared by
            // position, ignoring case, with the old default list. A mismatch marks the order
            // USER_CUSTOM, and a full match marks it DEFAULT.
            if (SettingsProcessor.getToolkitOrderType(context) == Effects.ToolkitOrderType.LEGACY_PRE_3_1) {
                didNotChangeDefaults = true;
                List<String> toolList = SettingsProcessor.getOrderedXrays("tool", context);
                String[] defaultLegacy = {"exposure", "wbtemp", "contrast", "rotate", "crop", "fade", "vignette", "wbtint", "saturation", "shadows", "highlights", "sharpen", "grain", "highlights_tint", "shadows_tint"};

                // A saved list shorter than the legacy list leaves the type unchanged while
                // didNotChangeDefaults stays true, so the initial tool order is still applied
                // below. Entries past the 15th are never compared.
                if (toolList.size() >= defaultLegacy.length) {
                    for (int i = 0; i < defaultLegacy.length; ++i) {
                        if (!toolList.get(i).equalsIgnoreCase(defaultLegacy[i])) {
                            //order is not the default
                            didNotChangeDefaults = false;
                            SettingsProcessor.setToolkitOrderType(Effects.ToolkitOrderType.USER_CUSTOM, context);
                            break;
                        }
                    }

                    //if user has default tool order, upgrade the toolkit order type
                    if (didNotChangeDefaults) {
                        SettingsProcessor.setToolkitOrderType(Effects.ToolkitOrderType.DEFAULT, context);
                    }
                }

            }

            if (didNotChangeDefaults) {
                // Runs before the rotate replacement, so the replacement also applies to the
                // freshly written order.
                Effects.setInitialToolOrder(context);
            }

            //replace rotate with straighten in the ordered and disabled tool lists
            List<String> toolDefaultOrder = SettingsProcessor.getOrderedXrays("tool", context);
            // indexOf finds only the first "rotate", so only that entry is replaced; the list is
            // saved only when it held one.
            if (toolDefaultOrder.contains("rotate")) {
                int index = toolDefaultOrder.indexOf("rotate");
                toolDefaultOrder.set(index, "straighten");
                SettingsProcessor.setOrderedXrays("tool", toolDefaultOrder, context);
            }
            List<String> toolDisabled = SettingsProcessor.getDisabledXrays("tool", context);
            if (toolDisabled.contains("rotate")) {
                int index = toolDisabled.indexOf("rotate");
                toolDisabled.set(index, "straighten");
                SettingsProcessor.setDisabledXrays("tool", toolDisabled, context);
            }

            // Delete all of the old lastTakenPreview thumbnails.
            File thumbnailCacheDirectory = DirectoryManager.getDirectory("cache", context);
            // LastTakenPreviewFilter decides which cache files are deleted; a failed delete is
            // logged and the loop continues.
            File[] filesToDelete = thumbnailCacheDirectory.listFiles(new LastTakenPreviewFilter());
            C.i(logTag, "About to delete all lastTakenPreviews thumbnails: " + filesToDelete.length);
            for (File file : filesToDelete) {
                if (!file.delete()) {
                    C.e(logTag, "Unable to delete old LastTakenPreview: " + file.getAbsolutePath());
                }
            }
            C.i(logTag, "Finished deleting all lastTakenPreviews thumbnails.");

            // Stored with the rotate replacement result rather than a fixed true.
            SettingsProcessor.setHasMigratedFor31(context, replacedRotateWithStraightenTool);

            if (replacedRotateWithStraightenTool) {
                C.i(logTag, "3.1 migration completed successfully.");
            } else {
                C.exe(logTag, "3.1 migration failed.", new Exception());
            }
        }

        // deleteFilesIn removes only the direct entries of each directory, and a failed delete,
        // such as for a non-empty subdirectory, is only logged.
        if (!SettingsProcessor.getHasClearedOldDiskCaches(context)) {
            deleteFilesIn(DirectoryManager.getDirectory("store", context));
            deleteFilesIn(DirectoryManager.getDirectory("mygrid", context));
            deleteFilesIn(DirectoryManager.getDirectory("grid", context));
            SettingsProcessor.setHasClearedOldDiskCaches(context, true);
        }

        // No stored flag guards this step here, so both migrators run on every call while VSFX is
        // enabled.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
            VsfxMigrator.migrate(context);
            EffectsMigrator.migrate(context);
        }
    }


    private static void deleteFilesIn(File dir) {
        for (File file : dir.listFiles()) {
            if (!file.delete()) {
                C.e(logTag, "Failed to delete cache image: " + file.getAbsolutePath());
            }
        }
    }

    /**
     * Migrates the bundled effects through each version not yet migrated to.
     */
    public static void migrateOnUpdate(Context context) {
        migrateBundledEffects(context);
    }

    /**
     * Example: a stored version of 2 with effect codes 1, 2 and 3 adds only the type with code 3
     * and stores 3. The largest code among all types is written even when nothing is added. The
     * first run reads 0, so every type with a positive code is added.
     */
    public static void migrateBundledEffects(Context context) {
        // Get the last migrated version number.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int previousVersionCode = prefs.getInt("bundled_effects_version_key", 0);

        C.i(logTag, "Migrating bundled effects. Last migrated version is: " + previousVersionCode);

        int largestVersionCode = 0;
        for (EffectType effectType : EffectType.values()) {
            int migrateCode = effectType.code;

            //migrate if new
            if (migrateCode > previousVersionCode) {
                C.i(logTag, "Migrating version: " + effectType);
                addBundledEffects(effectType, context);
            }

            largestVersionCode = Math.max(largestVersionCode, migrateCode);
        }

        prefs.edit().putInt("bundled_effects_version_key", largestVersionCode).apply();
    }


    /**
     * Types outside the switch get an empty list and add nothing. Each listed effect not yet in
     * the database is added to the effect order and then appended to the enabled tools, which are
     * written back through the repository. The database check keeps a rerun from adding the same
     * effect twice.
     */
    private static void addBundledEffects(EffectType effectType, Context context) {
        // This local shadows the imported com.galledor.cam.imaging.Effects, so that class needs its
        // full name in this method.
        com.galledor.android.vsfx.Effects Effects = com.galledor.android.vsfx.Effects.getInstance(context.getApplicationContext());
        final VscoEffect[] effects;

        switch (effectType) {
            case ACG:
                effects = new VscoEffect[]{
                        new VscoEffect(
                                "acg", "ACG", "ACG / NIKELAB",
                                Color.BLACK, false, true, 13, -1, false)
                };
                break;
            case SHEAR:
                effects = new VscoEffect[]{
                        new VscoEffect(
                                "horizontal_perspective", "HORIZONTAL PERSPECTIVE", "HORIZONTAL PERSPECTIVE",
                                Color.TRANSPARENT, true, true, 7, 3, false),
                        new VscoEffect(
                                "vertical_perspective", "VERTICAL PERSPECTIVE", "VERTICAL PERSPECTIVE",
                                Color.TRANSPARENT, true, true, 7, 4, false)
                };
                break;
            default:
                effects = new VscoEffect[]{};
                break;
        }

        // Add each effect that isn't in the effect db yet:
        for (VscoEffect effect : effects) {

            if (VscoEffectDBManager.getVscoEffect(effect.getKey(), context) != null) { // if effect is already in db.
                continue;
            }

            C.i(logTag, "Adding vsco effect to effect-db: " + effect.getKey());
            Effects.addNewVscoEffectToOrder(effect, context);

            List<String> effectAsList = new ArrayList<>();
            effectAsList.add(effect.getKey());
            EnabledEffectsRepository.EnabledEffects enabledEffects = Effects.getEnabledEffects();
            enabledEffects.addEnabledTools(effectAsList);
            Effects.getEnabledEffectsRepository().setEnabledEffects(enabledEffects);
        }
    }
}
