/*
 * Installs downloaded xray packs and serves stored xrays. addXray decodes a pack with XrayPack,
 * hands its one or two xray strings to the Vsx provider, then stores the pack's VscoEffect and
 * enables it. getXray looks up the stored effect to build an EffectRequest for the same provider.
 * enableVscoEffect adds an effect to the order and the enabled set once. Both provider calls use
 * keys from createCryptoKeys.
 */
package com.galledor.android.vsfx;

import android.content.Context;

import com.galledor.android.vsx.CryptoKeys;
import com.galledor.android.vsx.EffectRequest;
import com.galledor.android.vsx.MissingXrayException;
import com.galledor.android.vsx.Vsx;
import com.galledor.android.vsx.XrayException;
import com.galledor.logging.C;
import com.galledor.vsc.Crypto;
import com.vsfxdaogenerator.VscoEffect;

import java.io.IOException;

import org.json.JSONException;

/**
 * Manager class to handle adding xrays/loading xrays and enabling effects.
 */
public class XrayManager {
    private static final String LOG_TAG = XrayManager.class.getSimpleName();

    /**
     * Saves new xray to the xray provider and creates and saves the VscoEffect for enabling.
     * @param journalFolderName - passed on to the xray provider
     * @param xrayBytesEncryptedAndCompressed - bytes to parse/save
     * @param decryptionKey - used to decrypt the xray bytes
     * @param context - context
     */
    public static void addXray(String journalFolderName, byte[] xrayBytesEncryptedAndCompressed,
            String decryptionKey, Context context) {
        XrayPack pack;

        try {
            pack = new XrayPack(xrayBytesEncryptedAndCompressed, decryptionKey);
        } catch (JSONException | IOException e) {
            C.exe(LOG_TAG, "Unable to parse and create downloaded pack.", e);
            return;
        }

        Vsx xrayProvider = Vsx.getXrayProvider(context, createCryptoKeys(context));
        // The first xray is the emboss and the second, if exactly two exist, is the color;
        // otherwise color is null.
        String emboss = pack.xrays.get(0);
        String color = pack.hasTwoXrays() ? pack.xrays.get(1) : null;
        try {
            xrayProvider.addXray(journalFolderName, pack.hasTwoXrays(), emboss, color);
        } catch (XrayException e) {
            C.exe(LOG_TAG, "Unable to save new xray.", e);
            // Returning here keeps the effect out of the database and the enabled set when the
            // provider could not store its xray.
            return;
        }

        VscoEffectDBManager.saveVscoEffect(context, pack.effect);
        enableVscoEffect(pack.effect.getKey(), context);
    }

    public static float[] getXray(String key, int intensity, Context context)
            throws XrayException {
        VscoEffect effect = VscoEffectDBManager.getVscoEffect(key, context);
        // A missing effect is logged with a MissingXrayException that is not thrown, and the
        // caller gets null.
        if (effect == null) {
            C.exe(LOG_TAG, "VscoEffect was null in getXray",
                    new MissingXrayException("NullVscoEffect"));
            return null;
        } else {
            EffectRequest request = new EffectRequest(key, effect.getInitialIntensity(),
                    effect.getHasTwoXrays(), intensity);
            Vsx xrayProvider = Vsx.getXrayProvider(context, createCryptoKeys(context));
            return xrayProvider.getXray(request);
        }
    }

    public static void enableVscoEffect(String key, Context context) {
        Effects effects = Effects.getInstance(context.getApplicationContext());
        VscoEffect effect = effects.getVscoEffect(key);
        if (effect != null) {
            EnabledEffectsRepository enabledRepository = effects.getEnabledEffectsRepository();
            EnabledEffectsRepository.EnabledEffects enabledEffects = enabledRepository.getEnabledEffects();
            // Already enabled keys are left alone, so repeated calls do not add the effect to the
            // order twice.
            if (!enabledEffects.isEnabled(effect.getKey())) {
                // The effect is placed in the order before the enabled set is updated and written
                // back.
                Effects.getInstance(context.getApplicationContext()).addNewVscoEffectToOrder(effect, context);
                enabledEffects.setEnabled(effect);
                enabledRepository.setEnabledEffects(enabledEffects);
                C.i(LOG_TAG, "Successfully enabled: " + key);
            }
        } else {
            C.exe(LOG_TAG, "EffectDefinition present in repository " +
                    "but VscoEffect is not.", new Exception("EffectDefinitions and VscoEffects out of sync."));
        }
    }

    private static CryptoKeys createCryptoKeys(Context context) {
        return new CryptoKeys(Crypto.getDeviceNonce(context), Crypto.KEY, Crypto.NONCE);
    }
}
