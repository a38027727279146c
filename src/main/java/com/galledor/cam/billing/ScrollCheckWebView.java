/*
 * A WebView that calls a listener whenever a scroll leaves the bottom of the content within a few
 * pixels of the view's bottom edge. The check runs on every scroll change once a listener is set.
 */
package com.galledor.cam.billing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class ScrollCheckWebView extends WebView {
    private OnBottomReachedListener onBottomReachedListener = null;
    private int bottomThreshold = 0;

    public ScrollCheckWebView(Context context) {
        this(context, null);
    }

    public ScrollCheckWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollCheckWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBottomReachedListener(
            OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
        // The threshold becomes 5 only when a listener is set; before that the field is 0, but no
        // check runs without a listener.
        bottomThreshold = 5;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        if (onBottomReachedListener != null) {
            // Content height is scaled to view pixels, then the visible bottom is subtracted. With
            // content 1000 at scale 2.0, height 800 and t 1196, the result is 4, which is within
            // 5, so the listener fires. It fires again on each later scroll that stays that close.
            if (((int)(getContentHeight() * getScale()) - (getHeight() + t)) <= bottomThreshold)
                onBottomReachedListener.onBottomReached(this);
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Notified when the web view has been scrolled to its bottom.
     */
    public interface OnBottomReachedListener {
        void onBottomReached(View view);
    }
}
