/*
 * Carries out the debug screen's actions. Flag toggles and the clipboard notice go through the
 * model, which then notifies its observing view. Close, restart, cache clearing and test pushes
 * act on the activity or the app directly. Cache clearing always ends in a restart, so the app
 * comes back up after its storage has been emptied.
 */
package com.galledor.cam.settings.debug;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import co.galledor.vsn.VscoClient;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.puns.NotificationUtility;
import com.galledor.cam.utility.ControllerTemplate;
import com.galledor.cam.utility.Utility;

import java.io.File;
import java.io.IOException;

import com.galledor.cam.R;

import org.apache.commons.io.FileUtils;

public class SettingsDebugController extends ControllerTemplate {

    private static final String logTag = SettingsDebugController.class.getSimpleName();
    private SettingsDebugModel model;

    public SettingsDebugController(SettingsDebugModel model) {
        super(model);
        this.model = model;
    }

    public void toggleFeatureBuild(final DeciderFlag flag) {
        model.toggleFeatureBuild(flag);
    }

    public void close(final Activity activity) {
        activity.finish();

        // finish() comes first and the override then replaces the exit animation: a
        // scale-and-slide-down pair on navigation builds, and a bottom-side transition otherwise.
        if (VscoCamApplication.isNavBuild()) {
            activity.overridePendingTransition(R.anim.scale_page_in, R.anim.anim_down_out);
        } else {
            Utility.setTransition(activity, Utility.Side.Bottom, true);
        }
    }

    public void restartApp(final Activity activity) {
        Utility.restartApp(activity);
    }

    public void clearAppCache(final Activity activity) {
        final File cache = activity.getApplicationContext().getCacheDir();
        // The parent of the cache directory is the app's own data directory, so deleting it
        // removes the cache together with its sibling directories.
        final File appDir = new File(cache.getParent());

        if (appDir.exists()) {
            try {
                // A failed delete is only logged; the client cache is still evicted and the app
                // still restarts.
                FileUtils.deleteDirectory(appDir);
            } catch (final IOException e) {
                Log.e(logTag, "Error deleting app cache directory");
            }
        }

        try {
            VscoClient.getInstance().getCache().evictAll();
        } catch (final IOException e) {
            Log.e(logTag, "Error clearing vsco client cache");
        }

        // The restart runs whether or not either clearing step succeeded.
        restartApp(activity);
    }

    public void testPushNotification(final Context context) {
        NotificationUtility.sendTestNotification(context);
    }

    public void copyAppIdToClipboard(final Activity activity) {
        final ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only names the clip; the copied text is the device id obtained from the model.
        final ClipData clipData = ClipData.newPlainText("vsco_app_id", (model.getAppId(activity)));
        clipboardManager.setPrimaryClip(clipData);
        // Raises the model's one-shot flag, so the view shows a confirmation message on this
        // notification only.
        model.showCopyToClipboardDialog();
    }

}
