package com.galledor.cam.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.VscoFragment;
import com.galledor.cam.puns.DeepLinkingUtility;
import com.galledor.cam.utility.CustomFontTextView;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Article body text given as HTML. Its links open in the app: a link to a profile or journal
 * article goes to that screen, any other link to the in-app web view.
 */
public class LinkAwareArticleTextView extends CustomFontTextView {
    static final String TAG = LinkAwareArticleTextView.class.getSimpleName();

    public LinkAwareArticleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the HTML text with each link replaced by a LinkClickableSpan.
     */
    public void setLinkAwareText(String html) {
        Spanned spanned = Html.fromHtml(html == null ? "" : html);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(urlSpan);
            int end = text.getSpanEnd(urlSpan);
            int flags = text.getSpanFlags(urlSpan);
            text.removeSpan(urlSpan);
            text.setSpan(new LinkClickableSpan(this, urlSpan, getContext()), start, end, flags);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the screen an app link (or a web link to a profile or article) names.
     *
     * @return false when the url names no screen of the app
     */
    static boolean handleUrl(String url, Context context) {
        if (url == null) {
            return false;
        }
        String deepLink = DeepLinkingUtility.getDeepLinkIfPossible(url);
        if (!deepLink.startsWith("vsco")) {
            return false;
        }
        if (VscoCamApplication.isNavBuild()) {
            final List<VscoFragment> fragments = new ArrayList<>();
            if (!DeepLinkingUtility.getNavigationStackFromDeepLink(deepLink, fragments, context)) {
                return false;
            }
            if (!fragments.isEmpty()) {
                ((NavigationBaseActivity) context).pushVscoFragmentsToStack(fragments);
            }
            return true;
        }
        Intent intent = DeepLinkingUtility.getIntentFromDeepLink(deepLink, context);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        Utility.setTransition((Activity) context, Utility.Side.Right, false);
        return true;
    }

    /**
     * Opens the url in the in-app web view, which slides up from the bottom.
     */
    static void openUrl(String url, Context context) {
        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtra(ArticleWebViewActivity.URL_KEY, url);
        context.startActivity(intent);
        Utility.setTransition((Activity) context, Utility.Side.Bottom, false);
    }
}
