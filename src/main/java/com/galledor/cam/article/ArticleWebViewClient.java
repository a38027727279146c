/*
 * Couples web view page events to ArticleWebViewActivity state: the activity's url field tracks
 * the last intercepted link, onPageStarted and onPageFinished bracket the spinner, and the back
 * and forward arrows refresh when each page finishes.
 */
package com.galledor.cam.article;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galledor.logging.C;
import com.galledor.cam.utility.LoadingSpinner;

/**
 * Keeps opened links inside the web view, remembers the current url and shows the loading
 * spinner while a page loads.
 */
final class ArticleWebViewClient extends WebViewClient {

    final ArticleWebViewActivity activity;

    ArticleWebViewClient(ArticleWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        C.i(ArticleWebViewActivity.LOG_TAG, "Opening URL: " + url);
        webView.loadUrl(url);
        activity.url = url;
        // Returning true tells the WebView the url was handled here, so only the loadUrl call
        // above loads it.
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        LoadingSpinner.hideLoading(activity.loadingSpinner);
        ArticleWebViewActivity.updateNavigationArrows(activity);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        LoadingSpinner.showLoading(activity.loadingSpinner);
    }
}
