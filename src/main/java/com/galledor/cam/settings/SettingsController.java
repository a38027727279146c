/*
 * Carries out settings actions for the screens that hold it: opening each settings sub-screen,
 * switching the API endpoint, and signing the user out, while keeping the wrapped model in step.
 * Every open method goes through launchSettingsActivity, which starts the screen and then picks
 * the enter animation by build type. Endpoint cycling and sign-out both mark the model signed out,
 * which makes it notify its observers, and both clear the stored grid auth.
 */
package com.galledor.cam.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.notificationcenter.NotificationCenterSettings;
import com.galledor.cam.puns.PunsUtil;
import com.galledor.cam.settings.debug.SettingsDebugActivity;
import com.galledor.cam.settings.licensing.SettingsLicensingActivity;
import com.galledor.cam.settings.preferences.SettingsPreferencesActivity;
import com.galledor.cam.settings.privacy.SettingsPrivacyActivity;
import com.galledor.cam.settings.social.SettingsSocialActivity;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class SettingsController {

    private SettingsModel model;

    public SettingsController(SettingsModel model) {
        this.model = model;
    }

    public SettingsModel getModel() {
        return model;
    }

    public void openAbout(Activity activity) {
        launchSettingsActivity(activity, SettingsAboutActivity.class);
    }

    public void openPreferences(Activity activity) {
        launchSettingsActivity(activity, SettingsPreferencesActivity.class);
    }

    public void openSocial(Activity activity) {
        launchSettingsActivity(activity, SettingsSocialActivity.class);
    }

    public void openPrivacy(Activity activity) {
        launchSettingsActivity(activity, SettingsPrivacyActivity.class);
    }

    public void openLicensing(Activity activity) {
        launchSettingsActivity(activity, SettingsLicensingActivity.class);
    }

    public void openSupport(Activity activity) {
        launchSettingsActivity(activity, SettingsSupportActivity.class);
    }

    public void openDebug(Activity activity) {
        launchSettingsActivity(activity, SettingsDebugActivity.class);
    }

    /**
     * Observers are notified twice here: once inside cycleApiEndpoint after the switch, and again
     * when setIsSignedIn(false) runs after push subscription is renewed.
     */
    public void cycleEndPoint(Context context) {
        model.cycleApiEndpoint(context);

        PunsUtil.subscribeForPuns(context);

        model.setIsSignedIn(false);
        GridManager.clearAuth(context);
    }

    /**
     * Marks the model signed out first so observing views refresh. It then clears grid auth, sends
     * the broadcast, and resets the three notification center values to none.
     */
    public void signOutUser(Context context) {
        model.setIsSignedIn(false);
        GridManager.clearAuth(context);

        // Send a broadcast to our grid profile service.
        context.getApplicationContext().sendBroadcast(new Intent("com.galledor.cam.gridprofileservice.receiver"));

        // Notification center info.
        NotificationCenterSettings.setAreNewNotificationsAvailable(context, false);
        NotificationCenterSettings.setNewNotificationCount(context, 0);
        NotificationCenterSettings.setHasNotifications(context, false);
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    //  Helper.
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    private static void launchSettingsActivity(Activity activity, Class activityClass) {
        // overridePendingTransition must follow startActivity on the same activity to affect this
        // launch; without the nav build, the helper animates from the bottom side instead.
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);

        if (VscoCamApplication.isNavBuild()) {
            activity.overridePendingTransition(R.anim.anim_down_in, R.anim.scale_page_out);
        } else {
            Utility.setTransition(activity, Utility.Side.Bottom, false);
        }
    }
}
