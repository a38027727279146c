/*
 * Shows the URL passed in the intent under URL_KEY inside an in-app WebView, with back and forward
 * arrows, a close button and a button that opens the URL in an external app. onCreate reads the
 * URL, inflates the layout and binds views before it configures and loads the web view, starting
 * both arrows dimmed. Pause and resume are forwarded to the WebView, and the back key steps
 * through page history before closing.
 */
package com.galledor.cam.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class ArticleWebViewActivity extends VscoActivity
{
    public static final String URL_KEY = "url_key";
    static final String LOG_TAG = ArticleWebViewActivity.class.getSimpleName();
    String url;

    @Bind(R.id.close_button) View closeButton;
    @Bind(R.id.article_webview) WebView webView;
    @Bind(R.id.webview_left_arrow) View backButton;
    @Bind(R.id.webview_right_arrow) View forwardButton;
    @Bind(R.id.loading_spinner) ImageView loadingSpinner;

    // Dims the back and forward arrows when the web view can't navigate in that direction.
    static void updateNavigationArrows(ArticleWebViewActivity activity)
    {
        activity.backButton.setAlpha(activity.webView.canGoBack() ? 1.0f : 0.5f);
        activity.forwardButton.setAlpha(!activity.webView.canGoForward() ? 0.5f : 1.0f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra(URL_KEY);
        setContentView(R.layout.article_web_view_activity);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        webView.setWebViewClient(new ArticleWebViewClient(this));

        WebSettings webSettings = webView.getSettings();

        webView.setWebChromeClient(new WebChromeClient());

        // JavaScript and DOM storage are turned on for pages that need them; zoom works by pinch
        // gesture with the on-screen zoom buttons hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.loadUrl(url);

        // These are FrameLayout params, so they take effect only if the close button's parent is a
        // FrameLayout; they pin it left at its natural size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        closeButton.setLayoutParams(params);
        // Both arrows start dimmed because a fresh web view has no history yet.
        backButton.setAlpha(0.5f);
        forwardButton.setAlpha(0.5f);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        webView.onPause();
    }

    @OnClick(R.id.webview_left_arrow)
    void webviewBack()
    {
        if (webView.canGoBack())
        {
            C.i(LOG_TAG, "Going to previous page.");
            webView.goBack();
        }
    }

    @OnClick(R.id.webview_right_arrow)
    void webviewForward()
    {
        if (webView.canGoForward())
        {
            C.i(LOG_TAG, "Going to next page.");
            webView.goForward();
        }
    }

    @OnClick(R.id.webview_chrome_button)
    void openInBrowser()
    {
        C.i(LOG_TAG, "Opening current page in browser: " + url);
        // Uses the URL from the intent with ACTION_VIEW, letting the system pick the app that
        // opens it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @OnClick(R.id.close_button)
    void close()
    {
        C.i(LOG_TAG, "Closing activity.");
        this.finish();
        Utility.setTransition(this, Utility.Side.Bottom, true);
    }

    @Override
    public void onBackPressed()
    {
        C.i(LOG_TAG, "Back button pressed.");
        // Back moves through page history only while the web view has focus and has history;
        // otherwise the activity closes through close instead of the default back handling.
        if (webView.isFocused() && webView.canGoBack())
        {
            webviewBack();
        }
        else
        {
            close();
        }
    }
}
