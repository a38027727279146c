/*
 * Shows the about screen. It picks one of two layouts by the navigation flag, binds its views, and
 * points five of them at external links read from string resources. The visit, photo credits,
 * terms and privacy entries open detail screens. Taps reach the handler methods through the bound
 * click listeners, and all four of those handlers go through launchActivity, so each detail screen
 * opens with the same choice of transition. The close button and the back key both end in
 * onBackPressed, which finishes the activity and plays an exit animation.
 */
package com.galledor.cam.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class SettingsAboutActivity extends VscoActivity {
    @Bind(R.id.settings_about_rate) View rateButton;
    @Bind(R.id.settings_about_visit) View visitButton;
    @Bind(R.id.settings_facebook_button) View facebookButton;
    @Bind(R.id.settings_instagram_button) View instagramButton;
    @Bind(R.id.settings_twitter_button) View twitterButton;
    @Bind(R.id.settings_gplus_button) View gplusButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                R.layout.settings_about_new :
                R.layout.settings_about);

        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set; the fields used below stay null until then.
        ButterKnife.bind(this);

        // The review link is the resource prefix with this app's own package name appended, so it
        // opens this app's listing.
        String pathVsco = getString(R.string.link_google_play_review) + this.getPackageName();
        Utility.setViewToLink(this, rateButton, pathVsco);

        String pathFacebook = getString(R.string.link_facebook_feed);
        Utility.setViewToLink(this, facebookButton, pathFacebook);

        String pathInstagram = getString(R.string.link_instagram_feed);
        Utility.setViewToLink(this, instagramButton, pathInstagram);

        String pathTwitter = getString(R.string.link_twitter_feed);
        Utility.setViewToLink(this, twitterButton, pathTwitter);

        String pathGplus = getString(R.string.link_google_plus_feed);
        Utility.setViewToLink(this, gplusButton, pathGplus);
    }

    @OnClick(R.id.settings_about_visit)
    void openAboutVsco() {
        launchActivity(SettingsAboutVscoActivity.class);
    }

    @OnClick(R.id.settings_about_photo_credits)
    void openAboutPhotoCredits() {
        launchActivity(SettingsAboutPhotoCreditsActivity.class);
    }

    @OnClick(R.id.settings_about_terms)
    void openAboutTerms() {
        launchActivity(SettingsAboutTermsOfUse.class);
    }

    @OnClick(R.id.settings_about_privacy_policy)
    void openPrivacyPolicy() {
        launchActivity(SettingsAboutPrivacyPolicy.class);
    }

    @OnClick(R.id.close_button)
    void closeSettingsAboutActivity() {
        onBackPressed();
    }

    private void launchActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);

        // Both branches run right after startActivity, so the chosen animation applies to the
        // screen just launched; with the flag off the helper slides in from the right side.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            overridePendingTransition(R.anim.anim_down_in, R.anim.scale_page_out);
        } else {
            Utility.setTransition(this, Utility.Side.Right, false, true);
        }
    }

    @Override
    public void onBackPressed() {
        // finish comes first and the animation is overridden right after, so the chosen exit
        // animation replaces the default one for this close.
        finish();

        if (VscoCamApplication.isNavBuild()) {
            overridePendingTransition(R.anim.scale_page_in, R.anim.anim_down_out);
        } else {
            Utility.setTransition(this, Utility.Side.Bottom, true);
        }
    }
}
