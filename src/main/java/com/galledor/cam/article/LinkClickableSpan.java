/*
 * Makes a URL span in article text clickable and styled: a tap is first offered to
 * LinkAwareArticleTextView.handleUrl and falls back to openUrl, and the decidee NAVIGATION flag
 * picks how the link is drawn.
 */
package com.galledor.cam.article;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

final class LinkClickableSpan extends ClickableSpan {

    final LinkAwareArticleTextView view;
    final URLSpan span;
    final Context context;

    LinkClickableSpan(LinkAwareArticleTextView view, URLSpan span, Context context) {
        this.view = view;
        this.span = span;
        this.context = context;
    }

    @Override
    public final void onClick(View widget) {
        C.i(LinkAwareArticleTextView.TAG, "Clicked link in Journal article: " + span.getURL());
        // A false result from handleUrl means nothing consumed the url, so only then is it opened
        // as a plain link.
        if (!LinkAwareArticleTextView.handleUrl(span.getURL(), context)) {
            LinkAwareArticleTextView.openUrl(span.getURL(), context);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // With the flag on, links keep the paint's current color and are only underlined; the
        // early return skips the color change below.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ds.setUnderlineText(true);
            return;
        }
        // With the flag off, links lose the underline and are drawn in a fixed color resource
        // instead.
        ds.setUnderlineText(false);
        ds.setColor(context.getResources().getColor(R.color.vsco_gold));
    }
}
