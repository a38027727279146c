/*
 * Looks up each view of the about screen by id, stores six of them in the activity's fields, and
 * attaches click listeners that send taps on five views to the activity's handler methods. bind
 * must run against the inflated layout, because every lookup is required. The description string
 * passed with each lookup names the field or method that depends on that id, so the error for a
 * missing view points at its user. unbind clears only the six fields and leaves the click
 * listeners on the views.
 */
package com.galledor.cam.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.galledor.cam.R;

public class SettingsAboutActivity$$ViewBinder<T extends com.galledor.cam.settings.SettingsAboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.settings_about_rate, "field 'rateButton'");
        target.rateButton = view;
        // The visit view is both stored in a field and given a click listener, so one lookup
        // serves both uses.
        view = finder.findRequiredView(source, R.id.settings_about_visit, "field 'visitButton' and method 'openAboutVsco'");
        target.visitButton = view;
        view.setOnClickListener(new AboutVscoClickListener(this, target));
        view = finder.findRequiredView(source, R.id.settings_facebook_button, "field 'facebookButton'");
        target.facebookButton = view;
        view = finder.findRequiredView(source, R.id.settings_instagram_button, "field 'instagramButton'");
        target.instagramButton = view;
        view = finder.findRequiredView(source, R.id.settings_twitter_button, "field 'twitterButton'");
        target.twitterButton = view;
        view = finder.findRequiredView(source, R.id.settings_gplus_button, "field 'gplusButton'");
        target.gplusButton = view;
        ((View) finder.findRequiredView(source, R.id.settings_about_terms, "method 'openAboutTerms'"))
                .setOnClickListener(new AboutTermsClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.settings_about_photo_credits, "method 'openAboutPhotoCredits'"))
                .setOnClickListener(new AboutPhotoCreditsClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.settings_about_privacy_policy, "method 'openPrivacyPolicy'"))
                .setOnClickListener(new PrivacyPolicyClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.close_button, "method 'closeSettingsAboutActivity'"))
                .setOnClickListener(new CloseAboutClickListener(this, target));
    }

    /**
     * Nulls the same six fields that bind assigned, so the activity stops holding references to
     * the views once unbound.
     */
    @Override public void unbind(T target) {
        target.rateButton = null;
        target.visitButton = null;
        target.facebookButton = null;
        target.instagramButton = null;
        target.twitterButton = null;
        target.gplusButton = null;
    }
}
