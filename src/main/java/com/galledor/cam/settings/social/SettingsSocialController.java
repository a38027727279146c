/*
 * Applies user actions to the social settings model. Each toggle reads one flag and writes back
 * its inverse, and the model setter notifies observers. Toggle changes stay in memory until onBack
 * writes them to stored settings and finishes the activity.
 */
package com.galledor.cam.settings.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.notificationcenter.NotificationCenterSettings;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class SettingsSocialController {
    private SettingsSocialModel model;

    public SettingsSocialController(SettingsSocialModel model) {
        this.model = model;
    }

    public SettingsSocialModel getModel() {
        return model;
    }

    public void toggleInstagramButton(){
        boolean oldState = model.getInstagramButtonState();
        boolean newState = !oldState;

        model.setInstagramButtonState(newState);
    }

    public void toggleTwitterButton(){
        boolean oldState = model.getTwitterButtonState();
        boolean newState = !oldState;

        model.setTwitterButtonState(newState);
    }

    public void toggleFacebookButton(){
        boolean oldState = model.getFacebookButtonState();
        boolean newState = !oldState;

        model.setFacebookButtonState(newState);
    }

    public void toggleGoogleButton() {
        boolean oldState = model.getGoogleButtonState();
        boolean newState = !oldState;

        model.setGoogleButtonState(newState);
    }

    public void toggleWeChatButton() {
        boolean oldState = model.getWeChatButtonState();
        boolean newState = !oldState;

        model.setWeChatButtonState(newState);
    }

    /**
     * Marks the model logged out, clears stored grid auth, and broadcasts to the profile service
     * receiver. It then resets every notification-center flag and sets the notification count to
     * zero.
     */
    public void logOutUser(Context context) {
        model.setIsLoggedIn(false);
        GridManager.clearAuth(context);
        context.getApplicationContext().sendBroadcast(new Intent("com.galledor.cam.gridprofileservice.receiver"));
        NotificationCenterSettings.setAreNewNotificationsAvailable(context, false);
        NotificationCenterSettings.setNewNotificationCount(context, 0);
        NotificationCenterSettings.setHasNotifications(context, false);
    }

    public void onBack(Activity activity) {
        // Saving comes before finish, so toggles survive leaving the screen.
        getModel().storeSocialButtonStates(activity);
        activity.finish();
        if (VscoCamApplication.isNavBuild()) {
            // The transition depends on the build type: one animation pair for the nav build, and
            // otherwise a bottom-side transition from the utility helper.
            activity.overridePendingTransition(R.anim.scale_page_in, R.anim.anim_down_out);
        } else {
            Utility.setTransition(activity, Utility.Side.Bottom, true);
        }
    }

    public void present() {
        // Notifies observers without changing any state, so the view redraws from the current
        // model.
        getModel().forceUpdate();
    }
}
