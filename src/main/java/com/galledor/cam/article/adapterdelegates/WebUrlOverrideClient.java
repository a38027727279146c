package com.galledor.cam.article.adapterdelegates;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebUrlOverrideClient extends WebViewClient
{
    final ArticleItemWebViewAdapterDelegate adapterDelegate;

    WebUrlOverrideClient(ArticleItemWebViewAdapterDelegate _adapterDelegate)
    {
        adapterDelegate = _adapterDelegate;
    }

    @Override public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return !(adapterDelegate.loadedUrls.contains(url) ||
                 ("https".equals(url.substring(0, 5)) &&
                  adapterDelegate.loadedUrls.contains("http" + url.substring(5))));
    }
}
