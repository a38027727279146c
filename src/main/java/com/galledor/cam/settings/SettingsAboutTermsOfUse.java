package com.galledor.cam.settings;

import me.tbe26a2.d3f4bb.R;

public class SettingsAboutTermsOfUse extends SettingsWebViewActivity {

    @Override
    protected String getUrl(){
        // A fixed address, unlike the other links, which come from string resources.
        return "http://photoapp.example/about/terms_of_use";
    }

    @Override
    protected String getHeaderText(){
        return getString(R.string.settings_about_terms_of_use);
    }

}
