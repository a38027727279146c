/*
 * Binds ArticleWebViewActivity's annotated fields to their views and sets click listeners on the
 * close, back, forward and open-in-browser buttons. bind looks each view up as required, so a
 * layout missing one fails during binding, and the description strings name the field or method
 * for that error. unbind clears the five fields but leaves the listeners on the views.
 */
package com.galledor.cam.article;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galledor.cam.R;

public class ArticleWebViewActivity$$ViewBinder<T extends ArticleWebViewActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // castView checks the found view against the field type, using the same id and description
        // for its error.
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.article_webview, "field 'webView'"), R.id.article_webview, "field 'webView'");
        View view = (View) finder.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'close'");
        target.closeButton = view;
        view.setOnClickListener(new WebViewCloseClickListener(this, target));
        View view2 = (View) finder.findRequiredView(source, R.id.webview_left_arrow, "field 'backButton' and method 'webviewBack'");
        target.backButton = view2;
        view2.setOnClickListener(new WebViewBackClickListener(this, target));
        View view3 = (View) finder.findRequiredView(source, R.id.webview_right_arrow, "field 'forwardButton' and method 'webviewForward'");
        target.forwardButton = view3;
        view3.setOnClickListener(new WebViewForwardClickListener(this, target));
        target.loadingSpinner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.loading_spinner, "field 'loadingSpinner'"), R.id.loading_spinner, "field 'loadingSpinner'");
        // This button has no field, only a click listener, so unbind has nothing to clear for it.
        View view4 = (View) finder.findRequiredView(source, R.id.webview_chrome_button, "method 'openInBrowser'");
        view4.setOnClickListener(new OpenInBrowserClickListener(this, target));
    }

    @Override
    public void unbind(T target)
    {
        target.webView = null;
        target.closeButton = null;
        target.backButton = null;
        target.forwardButton = null;
        target.loadingSpinner = null;
    }
}
