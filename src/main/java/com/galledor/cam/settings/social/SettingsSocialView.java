/*
 * Draws the social settings screen and forwards taps to the controller through one small listener
 * class per button. The navigation flag selects one of two layouts. When that flag is on, the
 * logout button is neither looked up nor wired, and update skips it. As the model's Observer,
 * update copies each toggle flag into its radio button and shows the logout button only while the
 * user is logged in.
 */
package com.galledor.cam.settings.social;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.VscoRadioButton;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class SettingsSocialView extends FrameLayout implements Observer {
    Activity activity;
    SettingsSocialController controller;
    private VscoRadioButton twitterButton;
    private VscoRadioButton googleButton;
    private VscoRadioButton facebookButton;
    private View logoutButton;
    private VscoRadioButton instagramButton;
    private VscoRadioButton weChatButton;

    public SettingsSocialView(Activity activity, SettingsSocialController controller) {
        super(activity);
        this.activity = activity;
        this.controller = controller;
        // The same flag is checked again below and in update; logoutButton is assigned only when
        // the flag is off.
        final int viewId = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? R.layout
                .settings_social_new : R.layout.settings_social;
        // Inflates into this FrameLayout itself, so the findViewById calls below search the
        // inflated children.
        inflate(getContext(), viewId, this);

        facebookButton = (VscoRadioButton) findViewById(R.id.settings_social_buttons_facebook);
        instagramButton = (VscoRadioButton) findViewById(R.id.settings_social_buttons_instagram);
        twitterButton = (VscoRadioButton) findViewById(R.id.settings_social_buttons_twitter);
        googleButton = (VscoRadioButton) findViewById(R.id.settings_social_buttons_plus);
        weChatButton = (VscoRadioButton) findViewById(R.id.settings_social_buttons_wechat);
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            logoutButton = findViewById(R.id.settings_social_buttons_logout);

        }

        findViewById(R.id.close_button).setOnClickListener(new CloseButtonClickListener(this));
        facebookButton.setOnClickListener(new FacebookButtonClickListener(this));
        instagramButton.setOnClickListener(new InstagramButtonClickListener(this));
        twitterButton.setOnClickListener(new TwitterButtonClickListener(this));
        googleButton.setOnClickListener(new GoogleButtonClickListener(this));
        weChatButton.setOnClickListener(new WeChatButtonClickListener(this));
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            logoutButton.setOnClickListener(new LogoutButtonClickListener(this));
        }
    }

    private void setGridLogoutButton(boolean isLoggedIn) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        logoutButton.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
    }

    public SettingsSocialController getController() {
        return controller;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications from any other observable are ignored.
        if (observable instanceof SettingsSocialModel) {
            SettingsSocialModel model = (SettingsSocialModel) observable;
            facebookButton.setChecked(model.getFacebookButtonState());
            instagramButton.setChecked(model.getInstagramButtonState());
            twitterButton.setChecked(model.getTwitterButtonState());
            googleButton.setChecked(model.getGoogleButtonState());
            weChatButton.setChecked(model.getWeChatButtonState());
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                setGridLogoutButton(model.getIsLoggedIn());
            }
        }
    }
}
