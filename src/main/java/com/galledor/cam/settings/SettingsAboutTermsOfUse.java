/*
 * Gives the web view base class a fixed terms of use address and a header string read from
 * resources.
 */
package com.galledor.cam.settings;

import com.galledor.cam.R;

public class SettingsAboutTermsOfUse extends SettingsWebViewActivity {

    @Override
    protected String getUrl(){
        return "http://photoapp.example/about/terms_of_use";
    }

    @Override
    protected String getHeaderText(){
        return getString(R.string.settings_about_terms_of_use);
    }

}
