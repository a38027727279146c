/*
 * Gives the web view base class its two values for this screen: a fixed privacy policy address,
 * and a header string read from resources.
 */
package com.galledor.cam.settings;

import com.galledor.cam.R;

public class SettingsAboutPrivacyPolicy extends SettingsWebViewActivity{

    @Override
    protected String getUrl() {
        return "http://photoapp.example/about/privacy_policy_webview";
    }

    @Override
    protected String getHeaderText(){
        return getString(R.string.settings_about_privacy_policy);
    }

}
