/*
 * Shows an article's audio and video body items as WebViews inside RecyclerView rows, keeping one
 * WebView per adapter position so a recycled row gets back the same page instead of reloading it.
 * On bind, a row either takes back its cached WebView or gets a new one. A new WebView has
 * JavaScript on, a full-screen chrome client and a URL override client, is sized by item type, and
 * loads a URL that is first recorded in loadedUrls. WebFullScreenChromeClient and
 * WebUrlOverrideClient read and write this delegate's shared fields directly. The host calls
 * onPause and onResume in pairs: pause blanks audio pages and resume steps back to them.
 */
package com.galledor.cam.article.adapterdelegates;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import co.galledor.vsn.response.ArticleVideoApiObject;
import co.galledor.vsn.response.ContentArticleApiObject;

import com.galledor.logging.C;
import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.article.ArticlePresenter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.galledor.cam.R;

public class ArticleItemWebViewAdapterDelegate implements
        RecyclerViewAdapterDelegate<List<ContentArticleApiObject.BodyItem>>
{
    private static final String logTag = ArticleItemWebViewAdapterDelegate.class.getSimpleName();

    /**
     * Cache keyed by adapter position, filled on first bind; entries are never removed here, so
     * every position bound so far keeps its WebView and page.
     */
    final Map<Integer, WebView> webViews = new HashMap<>();
    /**
     * URLs this delegate loaded itself; WebUrlOverrideClient lets a WebView load only these, or
     * their https form.
     */
    final Set<String> loadedUrls = new HashSet<>();
    final ArticlePresenter presenter;
    /**
     * Set by WebFullScreenChromeClient.onShowCustomView and cleared by exitFullScreen;
     * onBackPressed uses it to decide whether a back press is consumed.
     */
    boolean fullScreenActive;
    /**
     * Callback from the latest onShowCustomView, used by onBackPressed to ask the page to leave
     * full screen.
     */
    WebChromeClient.CustomViewCallback customViewCallback;

    public ArticleItemWebViewAdapterDelegate(ArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType()
    {
        return 3;
    }

    @Override
    public boolean isForViewType(@NonNull List<ContentArticleApiObject.BodyItem> items, int position)
    {
        // Claims only AUDIO and VIDEO items, the two types onBindViewHolder knows how to load.
        return items.get(position).getType() == ContentArticleApiObject.BodyType.AUDIO ||
                items.get(position).getType() == ContentArticleApiObject.BodyType.VIDEO;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // onBindViewHolder casts the row to FrameLayout, so this layout's root must be a
        // FrameLayout.
        final View view = inflater.inflate(R.layout.article_body_webview_item, parent, false);

        return new WebViewHolder(view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onBindViewHolder(@NonNull List<ContentArticleApiObject.BodyItem> items,
                                 int position, @NonNull RecyclerView.ViewHolder holder)
    {
        ((FrameLayout) holder.itemView).removeAllViews();
        // A position seen before reuses its WebView, keeping playback state and avoiding a second
        // load.
        if (webViews.containsKey(position)) {
            final WebView cachedWebView = webViews.get(position);
            // Android throws IllegalStateException when adding a view that already has a parent,
            // so detach it from the row it was last shown in.
            if (cachedWebView.getParent() != null) {
                ((ViewGroup) cachedWebView.getParent()).removeView(cachedWebView);
            }
            ((FrameLayout) holder.itemView).addView(cachedWebView);
        } else {
            final Context context = holder.itemView.getContext();
            final WebView webView = new WebView(context);
            final WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // The chrome client is given this WebView so, on full screen, it can pause every other
            // cached WebView but this one.
            webView.setWebChromeClient(new WebFullScreenChromeClient(this, webView));
            webView.setWebViewClient(new WebUrlOverrideClient(this));
            ((FrameLayout) holder.itemView).addView(webView);

            final ContentArticleApiObject.BodyItem item = items.get(position);
            if (item.getType() == ContentArticleApiObject.BodyType.VIDEO) {
                final ArticleVideoApiObject content = (ArticleVideoApiObject) item.getContent();

                // Set WebView height.
                webView.getLayoutParams().height = (int) webView.getResources()
                        .getDimension(R.dimen.journal_video_vimeo_height);
                // getLayoutParams is non-null because addView above gave the WebView FrameLayout
                // params; setting the same object back requests a relayout with the new height.
                webView.setLayoutParams(webView.getLayoutParams());

                // Derive video URL and load it
                final String loadUrl;
                if ("vimeo".equals(content.getResourceProvider())) {
                    loadUrl = "http://player.vimeo.com/video/" + content.getResourceId()
                            + "?title=0&byline=0&portrait=0";
                } else {
                    loadUrl = content.getWebUrl();
                }
                // Recorded before loading so WebUrlOverrideClient lets this first navigation
                // through.
                loadedUrls.add(loadUrl);
                webView.loadUrl(loadUrl);
            } else if (item.getType() == ContentArticleApiObject.BodyType.AUDIO) {
                // For AUDIO items the content object is the URL string itself.
                final String loadUrl = (String) item.getContent();
                // The "audio" tag marks the views that onPause blanks and onResume restores.
                webView.setTag("audio");
                loadedUrls.add(loadUrl);

                // Set WebView height.
                webView.getLayoutParams().height = (int) webView.getResources()
                        .getDimension(R.dimen.journal_audio_soundcloud_height);
                webView.setLayoutParams(webView.getLayoutParams());

                webView.loadUrl(loadUrl);
            }

            // Cached after loading, so the next bind at this position takes the reattach branch.
            webViews.put(position, webView);
        }
    }

    /**
     * @return True if full screen was active and therefore exited.
     */
    public boolean onBackPressed()
    {
        // Read before the callback, because onCustomViewHidden can lead to onHideCustomView and
        // exitFullScreen, which clear the flag.
        boolean fullScreenActiveOld = fullScreenActive;
        if (fullScreenActive) {
            try {
                customViewCallback.onCustomViewHidden();
            } catch (NullPointerException e) {
                C.exe(logTag,
                        "NPE when exiting full screen video. Most likely " +
                        "an older device with a buggy WebView.", e);

                // Simulate the behavior of calling onCustomViewHidden to maybe
                // allow the user to still get out of full screen.
                exitFullScreen();
            }
        }
        return fullScreenActiveOld;
    }

    public void onPause()
    {
        // Audio pages are replaced with about:blank so their page is unloaded, not only paused;
        // every cached WebView is then paused.
        for (final WebView otherWebView : webViews.values()) {
            if ("audio".equals(otherWebView.getTag())) {
                otherWebView.loadUrl("about:blank");
            }
            otherWebView.onPause();
        }
    }

    public void onResume()
    {
        for (final WebView webView : webViews.values()) {
            if ("audio".equals((String) webView.getTag())) {
                // goBack leaves the about:blank page loaded by onPause and returns to the audio
                // URL, so this relies on onPause having run first.
                webView.goBack();
            }
            webView.onResume();
        }
    }

    /**
     * Shared exit path for onHideCustomView and the fallback in onBackPressed; clears the flag,
     * then lets the presenter restore the normal layout.
     */
    final void exitFullScreen()
    {
        fullScreenActive = false;
        presenter.exitFullScreenVideo();
    }

    /**
     * Carries no fields; the bound WebView is the single child of itemView's FrameLayout.
     */
    public static class WebViewHolder extends RecyclerView.ViewHolder
    {
        public WebViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
