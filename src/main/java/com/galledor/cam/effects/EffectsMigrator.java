/*
 * Moves effect settings from legacy storage into the effect database and the enabled-effects
 * repository. migrate imports the old encrypted enabled-effects file on every call. While the
 * settings flag for purchased effects is unset, it also copies purchased keys into the enabled
 * sets and writes the legacy tool and preset order and disabled flags onto database records. It
 * sets the flag only when both the tool save and the preset save succeed. The acg cleanup sits in
 * the same guarded block, so after any failed save the whole block runs again on the next call.
 */
package com.galledor.cam.effects;

import android.content.Context;

import com.galledor.android.vsfx.Effects;
import com.galledor.android.vsfx.EnabledEffectsRepository.EnabledEffects;
import com.galledor.android.vsfx.VscoEffectDBManager;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.utility.DirectoryManager;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.vsc.Crypto;
import com.vsfxdaogenerator.VscoEffect;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.spongycastle.crypto.DataLengthException;

public class EffectsMigrator {

    private static final String logTag = EffectsMigrator.class.getSimpleName();

    public EffectsMigrator() {}

    /**
     * Runs before the one-time block, so the purchased keys added below go onto the set read from
     * the legacy file. Once that file is deleted, this step does nothing.
     */
    public static void migrate(final Context context) {
        //migrate enabled effects
        migrateEnabledEffects(context);

        // The flag is set only after both record saves succeed, so a failed save makes this whole
        // block, acg removal included, run again on the next call.
        if (!SettingsProcessor.getHasMigratedPurchasedEffects(context)) { // one time/upgrade

            C.i(logTag, "Migrating default and purchased effects.");

            // Used only by the acg cleanup at the end of this block.
            Effects effects = Effects.getInstance(context);

            //migrate purchased effects to enabledEffects
            migrateLegacyPurchasedEffectKeys(context);

            //migrate the legacy tool order and disabled tools to the vsco effects
            EffectDefinition[] orderedToolkitItems = ImgUtil.getOrderedToolkitItems(context);
            // Maps each effect key to its database record. These records are changed in place and
            // then saved together as one batch.
            HashMap<String, VscoEffect> vscoEffectHashMap = Effects.getInstance(context).getToolkitEffectsMap(context);
            HashSet<String> disabledTools = new HashSet<>(ImgUtil.getDisabledToolkitItemsList(context));

            // The position in the legacy ordered array becomes a 1-based order: the third item,
            // with iVal 2, gets order 3.
            for (int iVal = 0; iVal < orderedToolkitItems.length; iVal++) {
                EffectDefinition toolModel = orderedToolkitItems[iVal];
                VscoEffect vscoEffect = vscoEffectHashMap.get(toolModel.key);

                if (vscoEffect != null) {
                    C.i(logTag, "Setting migrated tool order: " + vscoEffect.getKey());
                    vscoEffect.setOrder(iVal + 1);
                    // This only ever disables a tool. A tool not in the legacy disabled list keeps
                    // its current enabled value.
                    if (disabledTools.contains(vscoEffect.getKey())) {
                        C.i(logTag, "Setting disabled: " + vscoEffect.getKey());
                        vscoEffect.setEnabled(false); //migrate "disabled tools"
                    }
                } else {
                    final String errorMsg = "Tool effect not found when attempting to migrate order: " + toolModel.key;
                    // A legacy tool with no record is passed to C.exe with an exception and
                    // skipped; the batch save below still runs.
                    C.exe(logTag, errorMsg, new Exception("MissingToolMigrationException"));
                }
            }
            //persist changes
            if(VscoEffectDBManager.saveVscoEffects(context, vscoEffectHashMap.values())) {
                // Presets are migrated only after the tool records have saved, and the preset save
                // result decides whether the flag is set.
                if(migratePresetEffects(context)) {
                    C.i(logTag, "Successfully added all default and purchased effects.");
                    SettingsProcessor.setHasMigratedPurchasedEffects(context, true);
                } else {
                    final String errorMsg = "Failed to migrate purchased or default effects.";
                    Exception exception = new Exception("MigrationFailureException");
                    C.exe(logTag, errorMsg, exception);
                }
            } else {
                final String errorMsg = "Failed to migrate purchased or default effects.";
                Exception exception = new Exception("MigrationFailureException");
                C.exe(logTag, errorMsg, exception);
            }

            // remove the non-functional acg preset and its x-ray files
            C.i(logTag, "Removing acg.");
            VscoEffect vscoEffect = VscoEffectDBManager.getVscoEffect("acg", context);
            // Only a record reporting two x-rays is removed; an acg record without that mark is
            // left in place.
            if (vscoEffect != null && vscoEffect.getHasTwoXrays()) {
                C.i(logTag, "Non-functional acg preset found.");
                VscoEffectDBManager.removeVscoEffect(vscoEffect, context);
                C.i(logTag, "Removed acg preset VscoEffect.");

                File enabledXraysDir = DirectoryManager.getDirectory("enabled_xrays", context);
                // The file names follow the name.intensity pattern of getXrayFileName, here
                // intensities 1 and 13. A missing file makes delete return false and is skipped
                // without error.
                File acg1File = new File(enabledXraysDir, "acg.1");
                C.i(logTag, acg1File.getAbsolutePath());
                if (acg1File.delete()) {
                    C.i(logTag, "acg.1 deleted.");
                }
                File acg13File = new File(enabledXraysDir, "acg.13");
                C.i(logTag, acg13File.getAbsolutePath());
                if (acg13File.delete()) {
                    C.i(logTag, "acg.13 deleted.");
                }

                // Takes acg out of the enabled presets and writes the whole EnabledEffects back
                // through the repository on the next line.
                effects.getEnabledEffects().getEnabledPresets().remove("acg");
                effects.getEnabledEffectsRepository().setEnabledEffects(effects.getEnabledEffects());

                C.i(logTag, "acg removed from enabled effects: " + !effects.getEnabledEffects().isEnabled("acg"));
            }
        }
    }

    /**
     * Migrates the enabled effects from the legacy file into the repository.
     */
    public static void migrateEnabledEffects(Context context) {
        // The legacy file has the fixed name enabledEffects in the app's private files directory.
        File enabledEffectsFile = new File(context.getFilesDir(), "enabledEffects");
        if (enabledEffectsFile.exists()) {
            EnabledEffects enabledEffects = readEnabledEffects(enabledEffectsFile, context);
            // On any read failure, readEnabledEffects has already deleted the file and returned
            // null, so nothing is stored and the repository keeps its contents.
            if (enabledEffects != null) {
                Effects.getInstance(context).getEnabledEffectsRepository().setEnabledEffects(enabledEffects);

                //delete the old file
                if(enabledEffectsFile.delete() == false) {
                    // The import is already stored at this point, so a failed delete is only
                    // passed to C.exe. The file would then be read and imported again on the next
                    // call.
                    final String errorMsg = "Failed to delete enabledEffects file.";
                    C.exe(logTag, errorMsg, new Exception("FailedDeletionException"));
                }
            }
        }
    }

    /**
     * Reads a decrypted version of the {@link EnabledEffects} from disk
     *
     * @return the read {@link EnabledEffects}, or null if it could not be read
     */
    private static EnabledEffects readEnabledEffects (File enabledEffectsFile, Context context){
        // Stays null unless every step, from reading the file to deserializing it, succeeds.
        EnabledEffects readEnabledEffects = null;
        byte[] encodedBytes;
        byte[] decodedBytes;

        try {
            // read in enabled effects
            final FileInputStream fis = new FileInputStream(enabledEffectsFile);
            try {
                // Reads the whole file into memory before decrypting, and the finally block closes
                // the stream even if the read throws.
                encodedBytes = IOUtils.toByteArray(fis);
            } finally {
                IOUtils.closeQuietly(fis);
            }
            String nonce = Crypto.getDeviceNonce(context);

            // The nonce and Crypto.KEY must match those used when the file was written. Otherwise
            // decryption or deserialization below fails and the catch handles it.
            decodedBytes = Crypto.decrypt(encodedBytes, Crypto.KEY, nonce);

            final ObjectInputStream ois;
            // The decrypted bytes are read as one Java-serialized EnabledEffects object.
            ois = new ObjectInputStream(new ByteArrayInputStream(decodedBytes));

            try {
                readEnabledEffects = (EnabledEffects) ois.readObject();
            } finally {
                if (ois != null) {
                    ois.close();
                }
            }

        } catch (ClassNotFoundException | IOException | DataLengthException e){
            //delete the unreadable file and return null
            boolean deleted = enabledEffectsFile.delete();
            // Whether or not the delete worked, the caller receives null and stores nothing.
            C.e(logTag, "Deleted EnabledEffects file: " + deleted);
            C.exe(logTag, "Failed to read EnabledEffects from file: " + enabledEffectsFile.getAbsolutePath() +
                            ", saving and returning default EnabledEffects.", e);
            readEnabledEffects = null;
        }

        return readEnabledEffects;
    }

    /**
     * Migrate over keys from purchased tools and presets.
     */
    public static void migrateLegacyPurchasedEffectKeys(final Context context){
        // Every known definition is checked, tools and presets alike. Only purchased ones that
        // also have a database record are enabled.
        EffectDefinition[] allDefinitions = VscoCamApplication.effects.getAllDefinitions();

        Set<String> toolKeys = new HashSet<>();
        Set<String> presetKeys = new HashSet<>();

        C.i(logTag, "Migrating purchased effects.");
        for (EffectDefinition definition : allDefinitions) {
            C.i(logTag, "Evaluating effect: " + definition.key);

            //effect is a purchased effect if it requires a nonce other than the default ones.
            boolean isPurchasedEffect = !definition.nonce.isEmpty() &&
                    !Crypto.NONCE.equals(definition.nonce) &&
                    !"2217c3012c661686de96643e6a099f58".equals(definition.nonce);

            if (isPurchasedEffect) {
                C.i(logTag, "Purchased effect: " + definition.key);
                // A purchased key without a database record is skipped. The settings flag does not
                // depend on this, so migrate will not retry the key once the flag is set.
                if (VscoEffectDBManager.getVscoEffect(definition.key, context) != null) {
                    C.i(logTag, "Enabling effect with key: " + definition.key);
                    // The type "filter" marks a preset; any other type, including null, is handled
                    // as a tool.
                    if ("filter".equals(definition.type)) {
                        presetKeys.add(definition.key);
                    } else {
                        toolKeys.add(definition.key);
                    }
                } else {
                    final String errorMsg = "Effect with key: " + definition.key + " not found in assets directory/VscoEffect database. Skipping migration for now.";
                    C.e(logTag, errorMsg);
                }
            }
        }

        //persist
        EnabledEffects enabledEffects = Effects.getInstance(context).getEnabledEffects();

        // Tools and presets are collected into separate sets above, handed to their matching
        // enabled sets here, and stored together by one repository write below.
        enabledEffects.addEnabledTools(toolKeys);
        enabledEffects.addEnabledPresets(presetKeys);
        C.i(logTag, "Saving migrated keys: " + enabledEffects.getEnabledTools() +
                ", " + enabledEffects.getEnabledPresets());

        Effects.getInstance(context).getEnabledEffectsRepository().setEnabledEffects(enabledEffects);
    }

    //-----------------------------------------------------
    //--------------One-Time Migration---------------------
    //-----------------------------------------------------

    /**
     * ONLY USE ONCE.
     *
     * Migrates legacy preset order and display preferences to VscoEffect
     * in a one-time data migration.
     *
     * @return whether the preset effects were saved
     */
    private static boolean migratePresetEffects(final Context context){
        // Follows the tool loop in migrate, but for presets. A missing preset record goes only to
        // C.e, with no exception.
        EffectDefinition[] orderedPresetItems = ImgUtil.getOrderedPresetItems(context);
        HashMap<String, VscoEffect> vscoEffectHashMap = Effects.getInstance(context).getPresetEffectsMap();
        HashSet<String> disabledFilters = new HashSet<>(ImgUtil.getDisabledPresetItemsList(context));

        for (int iVal = 0; iVal < orderedPresetItems.length; iVal++) {
            EffectDefinition presetModel = orderedPresetItems[iVal];
            VscoEffect vscoEffect = vscoEffectHashMap.get(presetModel.key);

            if (vscoEffect != null) {
                C.i(logTag, "Setting migrated preset order: " + vscoEffect.getKey());
                // Uses the same 1-based numbering as tools: the first legacy preset gets order 1.
                vscoEffect.setOrder(iVal + 1);
                if (disabledFilters.contains(vscoEffect.getKey())) {
                    C.i(logTag, "Setting disabled: " + vscoEffect.getKey());
                    vscoEffect.setEnabled(false); //migrate "disabled presets"
                }
            } else {
                final String errorMsg = "Preset effect not found when attempting to migrate order: " + presetModel.key;
                C.e(logTag, errorMsg);
            }
        }

        // Saves every record in the preset map, including those absent from the legacy order.
        // migrate uses this result to decide whether to set the one-time flag.
        return VscoEffectDBManager.saveVscoEffects(context, vscoEffectHashMap.values());
    }
}
