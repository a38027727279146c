/*
 * Web view client for the settings web pages. A load error hides the web view, shows an error
 * window built around the page's header text, and logs the failing URL, code and description;
 * dismissing the window closes the activity. Only the activity's own URL loads inside the web
 * view. Mailto links open an email chooser, and any other URL goes out through ACTION_VIEW.
 */
package com.galledor.cam.settings;

import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galledor.logging.C;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class SettingsWebViewActivity$SettingsWebViewClient extends WebViewClient {

    final SettingsWebViewActivity activity;

    public SettingsWebViewActivity$SettingsWebViewClient(SettingsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(final WebView webView, int errorCode, String description, String failingUrl) {
        // Hidden so that only the error window shows.
        webView.setVisibility(View.GONE);
        Utility.showErrorMessage(activity.getString(R.string.settings_could_not_connect) + activity.getHeaderText()
            + activity.getString(R.string.settings_internet_try_again), activity, new WebViewErrorDismissListener(this));
        C.e(SettingsWebViewActivity.logTag, String.format("Webview received error response: %s (%d) %s", failingUrl, errorCode, description));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String targetUrl) {

        String currentUrl = activity.getUrl();

        // The match must be exact, so the same page with an added fragment or trailing slash goes
        // out to another app.
        if (targetUrl.equals(currentUrl)) {

            activity.webView.loadUrl(targetUrl);

        } else if (targetUrl.startsWith("mailto:")) {

            MailTo mailTo = MailTo.parse(targetUrl);

            String to = mailTo.getTo();
            String subject = mailTo.getSubject();
            String body = mailTo.getBody();
            String cc = mailTo.getCc();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ to });
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // CC is added only when the mailto link has one.
            if (cc != null) {
                intent.putExtra(Intent.EXTRA_CC, new String[]{ cc });
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(
                    R.string.settings_mail_to_link_chooser_title) + mailTo.getTo()));

        } else {

            /*
               target urls not matching the current url are handled in the native browser
            */

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(targetUrl));
            activity.startActivity(intent);
        }
        // Every branch returns true, so the WebView never loads a clicked URL by itself.
        return true;
    }
}
