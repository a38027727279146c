package com.galledor.cam.puns;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.galledor.android.vsfx.Effects;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.effects.EffectsMigrator;

/**
 * Handles the app update broadcast: migrates legacy <code>Effect</code> keys when needed and
 * starts GCM registration.
 */
public class VscoUpdateBroadcastReceiver extends WakefulBroadcastReceiver
{
    /**
     * toString yields "class " plus the fully qualified name, unlike getSimpleName.
     */
    private static final String tag = VscoUpdateBroadcastReceiver.class.toString();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        C.i(tag, "Update broadcast received.");

        // Migrate keys of any purchased effects
        boolean effectsSoftMigrationAvailable = Effects.getInstance(context).getEnabledEffects() !=
                null;
        if (effectsSoftMigrationAvailable)
        {
            EffectsMigrator.migrateLegacyPurchasedEffectKeys(context);
        }
        // Runs before registration starts. setClass retargets the received intent itself, so its
        // extras reach GcmRegistrationService. startWakefulService holds a wake lock until
        // completeWakefulIntent releases it.
        VscoCamApplication.decidee.onAppUpdate();

        // Create and start a background Service to handle GCM registration
        startWakefulService(context, (intent.setClass(context, GcmRegistrationService.class)));
    }
}
