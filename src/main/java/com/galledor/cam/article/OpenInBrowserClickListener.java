/*
 * Debounced click handler wired by the web view screen's binder, where each accepted click calls
 * openInBrowser on the held ArticleWebViewActivity, and repeat taps before re-enabling are
 * dropped.
 */
package com.galledor.cam.article;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Open current url in the web browser
 */
final class OpenInBrowserClickListener extends DebouncingOnClickListener {

    final ArticleWebViewActivity$$ViewBinder binder;
    final ArticleWebViewActivity activity;

    OpenInBrowserClickListener(ArticleWebViewActivity$$ViewBinder binder, ArticleWebViewActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.openInBrowser();
    }
}
