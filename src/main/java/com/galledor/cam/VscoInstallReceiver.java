/*
 * Forwards each install referrer broadcast to the Adjust receiver first, then stores the
 * URL-decoded "referrer" extra through AdjustUtility.
 */
package com.galledor.cam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.galledor.cam.utility.AdjustUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Receiver for ACTION_INSTALL_REFERRER
 */
public class VscoInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        new AdjustReferrerReceiver().onReceive(context, intent);

        String installReferrer = intent.getStringExtra("referrer");
        if (installReferrer != null) {

            // If decoding fails, for example on a bad percent escape such as "%zz", which throws
            // IllegalArgumentException, the literal "malformed" is stored instead; a missing extra
            // stores nothing.
            String referrerDecodedString = "malformed";
            try {
                referrerDecodedString = URLDecoder.decode(installReferrer, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            }

            AdjustUtility.setInstallReferrer(context, referrerDecodedString);
        }
    }
}
