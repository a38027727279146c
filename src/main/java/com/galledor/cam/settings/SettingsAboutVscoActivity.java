/*
 * Gives the web view base class an address read from string resources, and an empty header text.
 */
package com.galledor.cam.settings;

import com.galledor.cam.R;

public class SettingsAboutVscoActivity extends SettingsWebViewActivity {

    @Override
    protected String getUrl() {
        return getResources().getString(R.string.link_vsco_home);
    }

    @Override
    protected String getHeaderText() {
        return "";
    }
}
