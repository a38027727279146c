/*
 * Debounced handler for the web view screen's forward control; each accepted click calls
 * webviewForward on the held ArticleWebViewActivity, whose arrows ArticleWebViewClient refreshes
 * after each finished page.
 */
package com.galledor.cam.article;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The forward navigation option on the webview
 */
final class WebViewForwardClickListener extends DebouncingOnClickListener {

    final ArticleWebViewActivity$$ViewBinder binder;
    final ArticleWebViewActivity activity;

    WebViewForwardClickListener(ArticleWebViewActivity$$ViewBinder binder, ArticleWebViewActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.webviewForward();
    }
}
