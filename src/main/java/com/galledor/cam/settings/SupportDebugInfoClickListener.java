/*
 * Prepares a support email with version and device details and opens a mail chooser. It then
 * stores a fresh random UUID as a Crashlytics string key and passes an intentional exception
 * carrying that UUID to C.exe. The UUID is also part of the device details, so an email can be
 * matched to its logged report. The details go out as an attached file when the file can be
 * written, and inside the body when it cannot.
 */
package com.galledor.cam.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.galledor.logging.C;
import com.galledor.cam.utility.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import com.galledor.cam.R;

final class SupportDebugInfoClickListener implements View.OnClickListener {
    SupportDebugInfoClickListener (SettingsSupportActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        C.i(SettingsSupportActivity.TAG, "Created an intentional exception to log a Crash report.");

        UUID uuid = UUID.randomUUID();
        // ACTION_SENDTO with a mailto URI narrows the chooser to email apps.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO
            , Uri.fromParts("mailto", "support@vendor.example", null));

        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
            String.format(target.getResources().getString(R.string.settings_support_send_debug_info_email_subject)
                , Utility.getVersionString()));

        // Build text body for email
        String eMailBody = target.getResources().getString(R.string.settings_support_send_debug_info_email_header) + "\n\n";
        // The placeholders are filled in order with the app version, device model, OS release and
        // UUID.
        String deviceInfo = String.format(target.getResources().getString(R.string.settings_support_send_debug_info_email_extra_info),
            Utility.getVersionString(),
            Build.MODEL,
            Build.VERSION.RELEASE,
            uuid.toString());

        try {
            //Attempt to write out an error log file and attach to the email
            File outputFile = new File(target.getExternalFilesDir(null), "error_log.txt");
            // Opening without append mode overwrites any earlier log file.
            FileOutputStream fOut = new FileOutputStream(outputFile);
            try {
                fOut.write(deviceInfo.getBytes());
            } finally {
                // Closed in finally even when the write throws, and the outer catch still receives
                // the exception.
                fOut.close();
            }
            Uri u = Uri.fromFile(outputFile);
            emailIntent.putExtra(Intent.EXTRA_STREAM, u);
        } catch (IOException e) {
            // Any failure to open or write the file leaves the intent without an attachment.
            C.exe(SettingsSupportActivity.TAG, "Exception while trying to create and attach error log file to email.", e);
            // If writing the log file fails, put the info in the email body instead
            eMailBody += deviceInfo + "\n\n";
        }
        // The body runs header first, then the details if the file failed, then the footer.
        eMailBody += target.getResources().getString(R.string.settings_support_send_debug_info_email_footer);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, eMailBody + "\n\n");

        target.startActivityForResult(Intent.createChooser(emailIntent, target.getString(R.string.share_menu_mail_chooser_title)), 0);

        // Set before the exception is passed on, so the key is already in place when it is
        // recorded.
        Crashlytics.setString("Exception_UUID", uuid.toString());
        C.exe(SettingsSupportActivity.TAG, "Intentional Crashlytics Exception for Logging.  UUID: " + uuid, new Exception("send_debug"));
    }

    final SettingsSupportActivity target;
}
