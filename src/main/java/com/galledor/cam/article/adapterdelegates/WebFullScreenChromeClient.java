/*
 * Routes a WebView page's full-screen requests to the presenter through the owning adapter
 * delegate. Entering full screen sets the delegate's flag, hands the custom view to the presenter,
 * stores the callback onBackPressed needs, and pauses the other cached WebViews. Leaving goes
 * through exitFullScreen.
 */
package com.galledor.cam.article.adapterdelegates;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebFullScreenChromeClient extends WebChromeClient
{
    final ArticleItemWebViewAdapterDelegate adapterDelegate;
    final WebView webView;

    WebFullScreenChromeClient(ArticleItemWebViewAdapterDelegate _adapterDelegate,
                              WebView _webView)
    {
        adapterDelegate = _adapterDelegate;
        webView = _webView;
    }

    @Override public final void onShowCustomView(View view, CustomViewCallback callback)
    {
        // Enter full screen in app activity
        adapterDelegate.fullScreenActive = true;
        adapterDelegate.presenter.enterFullScreenVideo(view);
        adapterDelegate.customViewCallback = callback;

        // Pause all other WebViews
        for (WebView otherWebView : adapterDelegate.webViews.values()) {
            // Compared by reference, so only the WebView this client was built for keeps running.
            if (otherWebView != webView) {
                otherWebView.onPause();
            }
        }
    }

    @Override public final void onHideCustomView()
    {
        adapterDelegate.exitFullScreen();
    }
}
