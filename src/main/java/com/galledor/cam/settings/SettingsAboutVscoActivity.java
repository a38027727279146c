package com.galledor.cam.settings;

import me.tbe26a2.d3f4bb.R;

public class SettingsAboutVscoActivity extends SettingsWebViewActivity {

    @Override
    protected String getUrl() {
        return getResources().getString(R.string.link_vsco_home);
    }

    @Override
    protected String getHeaderText() {
        // The header text is empty; the page address comes from a string resource.
        return "";
    }
}
