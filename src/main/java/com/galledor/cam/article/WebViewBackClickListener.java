/*
 * Debounced handler for the web view screen's back control; each accepted click calls webviewBack
 * on the held ArticleWebViewActivity, whose arrows ArticleWebViewClient refreshes after each
 * finished page.
 */
package com.galledor.cam.article;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The back navigation option on the webview
 */
final class WebViewBackClickListener extends DebouncingOnClickListener {

    final ArticleWebViewActivity$$ViewBinder binder;
    final ArticleWebViewActivity activity;

    WebViewBackClickListener(ArticleWebViewActivity$$ViewBinder binder, ArticleWebViewActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.webviewBack();
    }
}
