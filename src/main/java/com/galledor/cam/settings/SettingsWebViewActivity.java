/*
 * Base for settings screens that show one web page; subclasses supply the header text and the URL.
 * onCreate picks the layout and close control by the NAVIGATION flag, sets the header, turns on
 * JavaScript, installs the custom client and loads getUrl. With the flag on, it also wires the
 * back, forward and open-in-browser arrows. The close button, the touch back button, dismissing a
 * load error and the back key all leave through closeWithTransition.
 */
package com.galledor.cam.settings;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public abstract class SettingsWebViewActivity extends VscoActivity {

    static final String logTag = SettingsWebViewActivity.class.getSimpleName();
    /**
     * Package-visible so the client and the navigation listeners can reload it and move through
     * its history.
     */
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? R.layout.settings_web_view_new : R.layout.settings_web_view);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            findViewById(R.id.close_button).setOnClickListener(new WebViewCloseClickListener(this));
        } else {
            findViewById(R.id.back_button).setOnTouchListener(new WebViewBackTouchListener(this));
        }

        TextView headerTextView = (TextView)findViewById(R.id.header_text_view);
        headerTextView.setText(getHeaderText());

        webView = (WebView)findViewById(R.id.settings_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Set before loadUrl, so errors and links on the first page already go through the client.
        webView.setWebViewClient(new SettingsWebViewActivity$SettingsWebViewClient(this));
        webView.loadUrl(getUrl());

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            findViewById(R.id.settings_webview_left_arrow)
                    .setOnClickListener(new WebViewBackNavClickListener(this));

            findViewById(R.id.settings_webview_right_arrow)
                    .setOnClickListener(new WebViewForwardNavClickListener(this));

            findViewById(R.id.settings_webview_browser)
                    .setOnClickListener(new WebViewOpenInBrowserClickListener(this));
        }
    }

    abstract protected String getHeaderText();

    abstract protected String getUrl();

    final void closeWithTransition() {
        finish();
        // After finish, NAVIGATION on uses a scale-in with a downward exit, and off uses the
        // utility's right-side transition.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            overridePendingTransition(R.anim.scale_page_in, R.anim.anim_down_out);
        } else {
            Utility.setTransition(this, Utility.Side.Right, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        closeWithTransition();
    }

}
