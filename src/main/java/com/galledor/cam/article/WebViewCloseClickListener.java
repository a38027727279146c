/*
 * Debounced handler for the web view screen's close control; each accepted click calls close on
 * the held activity, and a quick double tap is dropped until the listener re-enables.
 */
package com.galledor.cam.article;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that closes the web view screen.
 */
final class WebViewCloseClickListener extends DebouncingOnClickListener {

    final ArticleWebViewActivity$$ViewBinder binder;
    final ArticleWebViewActivity activity;

    WebViewCloseClickListener(ArticleWebViewActivity$$ViewBinder binder, ArticleWebViewActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.close();
    }
}
