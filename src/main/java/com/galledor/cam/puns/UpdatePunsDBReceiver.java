package com.galledor.cam.puns;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galledor.logging.C;

/**
 * A <code>BroadcastReceiver</code> that cancels its own recurring update alarm when received.
 */
public class UpdatePunsDBReceiver extends BroadcastReceiver
{
    private static final String tag = UpdatePunsDBReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Cancel the recurring update alarm. Log an error if the cancel was not successful
        // (i.e. the alarm had already been canceled).
        if (!cancelRecurringUpdateAlarm(context))
        {
            C.exe(tag,
                    "UpdatePunsDBReceiver was called even though the alarm had been canceled.",
                    new Exception());
        }
    }

    /**
     * Synchronously cancel the <code>UpdatePunsDBReceiver</code> repeating alarm and update the
     * SharedPreferences.
     *
     * @return <code>true</code> if the alarm was canceled and the preference was saved, or
     * <code>false</code> if the alarm had already been canceled or the save failed
     */
    public static synchronized boolean cancelRecurringUpdateAlarm(Context context)
    {
        // The method is static synchronized, so the read and write of the flag hold one class-wide
        // lock within this process. Only one caller can see the flag unset and cancel.
        SharedPreferences sp = context.getSharedPreferences("UpdatePunsDBReceiverPreferencesKey",
                Context.MODE_PRIVATE);

        // The flag defaults to false, so with no saved preference the cancel is attempted once.
        boolean needsCancel = !sp.getBoolean("AlarmCanceledKey", false);

        if (needsCancel)
        {
            // The PendingIntent must match the one that scheduled the alarm (same component,
            // request code 0) for AlarmManager.cancel to find it.
            Intent updateIntent = new Intent(context, UpdatePunsDBReceiver.class);
            PendingIntent updatePendingIntent = PendingIntent.getBroadcast(
                    context, 0, updateIntent, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(updatePendingIntent);

            sp = context.getSharedPreferences("UpdatePunsDBReceiverPreferencesKey",
                    Context.MODE_PRIVATE);
            // commit writes synchronously and returns false if the write fails, so the result
            // reflects the saved flag.
            return sp.edit().putBoolean("AlarmCanceledKey",
                    true).commit();
        }

        return false;
    }
}
