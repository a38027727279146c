/*
 * Holds the debug screen's state. Feature flags are not stored here; they are read from and forced
 * through the app-wide decider. The only state written to a parcel is the one-shot
 * copy-to-clipboard flag, which the observing view checks on each notification.
 */
package com.galledor.cam.settings.debug;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.ModelTemplate;
import com.galledor.cam.utility.Utility;

public class SettingsDebugModel extends ModelTemplate {

    public static final String TAG = SettingsDebugModel.class.getSimpleName();
    public static final Parcelable.Creator<SettingsDebugModel> CREATOR = new SettingsDebugModelCreator();
    private boolean showCopyToClipboard = false;

    SettingsDebugModel(final Parcel in) {
        // Mirrors writeToParcel, where any nonzero int means true.
        showCopyToClipboard = in.readInt() != 0;
    }

    public SettingsDebugModel() {
    }

    @Override
    public void clearTriggers() {

    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(showCopyToClipboard ? 1 : 0);
    }

    /**
     * Toggles the feature flag and notifies observers
     */
    public void toggleFeatureBuild(final DeciderFlag flag) {
        final boolean enabled = VscoCamApplication.decidee.isEnabled(flag);
        // Forces the opposite of the current value, so an enabled flag becomes disabled, and then
        // notifies observers so the buttons reflect the new state.
        VscoCamApplication.decidee.forceSetFlag(flag, !enabled);
        present();
    }

    public boolean isFeatureBuild(final DeciderFlag flag) {

        return VscoCamApplication.decidee.isEnabled(flag);
    }

    public void showCopyToClipboardDialog() {
        showCopyToClipboard = true;
        present();
        // Reset right after presenting, so later updates do not repeat the message.
        showCopyToClipboard = false;
    }

    public String getAppId(final Context context) {
        return Utility.getDeviceId(context);
    }

    public boolean getShowCopyToClipboard() {
        return showCopyToClipboard;
    }

}
