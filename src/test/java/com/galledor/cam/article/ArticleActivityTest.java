/*
 * Each test opens one screen from an intent and drives it with Finger and Host until it starts the
 * next screen, which is then launched from the exact intent the previous screen started, so the
 * extras one screen sends are the ones the next one reads. The flow runs from an article to its
 * image pager, its report page or a web page, with the extras checked at each step. Host.up and
 * Host.down bracket every test. The ApiServer's store is the only state a test reads after the
 * screens are done, through reportedArticles.
 */
package com.galledor.cam.article;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.explore.Host;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ApiServer;

/** Reading a journal article (old build): its image pager, its links, reporting it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ArticleActivityTest {
    /**
     * Runs before each test; whatever Host.up sets in place is taken down again by Host.down after
     * the test.
     */
    @Before
    public void up() throws Exception {
        Host.up();
    }

    @After
    public void down() {
        Host.down();
    }

    /**
     * Launches the article with one string extra, so a test picks how the article is found; every
     * test here passes KEY_ARTICLE_ID with an id the server knows, such as "article1", or one it
     * does not.
     */
    private ArticleActivity article(String key, String value) throws Exception {
        return Host.launch(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra(key, value));
    }

    @Test
    public void readsArticleByIdAndBackClosesShareMenuThenArticle() throws Exception {
        ArticleActivity a = article(ArticleActivity.KEY_ARTICLE_ID, "article1");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        assertTrue(Host.texts(list).contains("Harbour mornings"));
        // The closing sentence asserted below is only among the list's texts after the list has
        // scrolled to its last row and bound it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle(5);
        assertTrue(Host.texts(list).contains("Seven mornings at the harbour, each one a little brighter."));
        Finger.click(a.findViewById(R.id.header_right_button));
        Host.settle(5);
        // With the share menu open, the first back press must leave the activity running; only the
        // second one finishes it.
        a.onBackPressed();
        Host.settle(5);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void rowOfTwoCaptionedImagesShowsBothCaptions() throws Exception {
        ArticleActivity a = article(ArticleActivity.KEY_ARTICLE_ID, "article2");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // laid out, and scrolled past
        Host.settle(5);
        // Finger.reach fails unless the caption pager is shown, inside the window and has a size,
        // so the captions compared are ones a reader can see.
        android.view.View captions = Finger.reach(Host.row(list, R.id.caption_pager));
        // The list is compared whole, so both the order and the count of captions must match.
        assertEquals(java.util.Arrays.asList("The orange wall at noon", "The field behind it"), Host.texts(captions));
    }

    @Test
    public void unknownArticleShowsErrorAndCloses() throws Exception {
        ArticleActivity a = article(ArticleActivity.KEY_ARTICLE_ID, "no-such-article");
        // An id the server does not know must end in the network error dialog; accepting that
        // dialog is what finishes the article.
        assertTrue(Host.texts(a.getWindow().getDecorView()).contains(a.getString(R.string.error_network_failed)));
        Finger.click(a.findViewById(R.id.dialog_accept));
        Host.settle(5);
        assertTrue(a.isFinishing());
    }

    @Test
    public void imageTapOpensImagePagerAndTapReturns() throws Exception {
        ArticleActivity a = article(ArticleActivity.KEY_ARTICLE_ID, "article1");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle(5);
        Host.tap(Host.row(list, R.id.left_image));
        // The image tap must start the pager for a result; the request code is checked so the
        // result comes back to the branch of onActivityResult that handles it.
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ArticleImageDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(ArticleActivity.ARTICLE_IMAGE_DETAIL_REQUEST_CODE, next.requestCode);
        // The article has exactly one image in this row, so the pager receives one feed model.
        assertEquals(1, next.intent.getParcelableArrayListExtra("FEED_MODELS").size());

        ArticleImageDetailActivity pager = Host.launch(ArticleImageDetailActivity.class, next.intent);
        // The tap goes to the image's parent. The pager must close with RESULT_OK and RETURN_INDEX
        // 0, the index of the only image; the -1 default shows up if the extra is missing.
        Host.tap((android.view.View) pager.findViewById(R.id.detail_image_journal).getParent());
        assertTrue(pager.isFinishing());
        Intent result = shadowOf(pager).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        assertEquals(0, result.getIntExtra("RETURN_INDEX", -1));
        // The result goes back to the article as the host would hand it. No assertion follows, so
        // this part fails only if the article throws while handling it during the settle.
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, result);
        Host.settle(5);
    }

    @Test
    public void shareMenuReportsJournal() throws Exception {
        ArticleActivity a = article(ArticleActivity.KEY_ARTICLE_ID, "article1");
        Finger.click(a.findViewById(R.id.header_right_button));
        Host.settle(5);
        Finger.click(a.findViewById(R.id.share_menu_report_journal));
        Host.settle(1);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportJournalActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the journal's id, publisher id and permalink from the share
        // menu's intent; all three are compared to the article the server serves as "article1".
        assertEquals("article1", report.getStringExtra(ReportJournalActivity.JOURNAL_ID));
        assertEquals("113950", report.getStringExtra(ReportJournalActivity.JOURNAL_PUBLISHER_ID));
        assertEquals("harbour-mornings", report.getStringExtra(ReportJournalActivity.JOURNAL_PERMALINK));

        ReportJournalActivity r = Host.launch(ReportJournalActivity.class, report);
        Finger.click(r.findViewById(R.id.report_journal_button));
        Host.settle(20);
        // The store is printed in the failure message so that a missing report shows what the
        // server did record.
        assertTrue(ApiServer.store().toString(), reportedArticles().contains("article1"));
        assertTrue(Host.texts(r.getWindow().getDecorView()).contains(r.getString(R.string.journal_reporting_success)));
        Finger.click(r.findViewById(R.id.dialog_accept)); // the message over the page is accepted first
        Host.settle(1);

        Finger.click(r.findViewById(R.id.report_copyright_infringement_button));
        Host.settle(1); // a second tap comes a moment later (the buttons drop taps in one frame)
        Intent copyright = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, copyright.getAction());
        assertTrue(copyright.getDataString(), copyright.getDataString().endsWith("contact/copyright?url=harbour-mornings"));
        Finger.click(r.findViewById(R.id.close_button));
        Host.settle(1);
        assertTrue(r.isFinishing());
    }

    @Test
    public void reportOfUnknownJournalShowsFailure() throws Exception {
        // The report page is started directly with ids the server does not know, so the report
        // must fail. The failure message must show, and nothing may be recorded under "gone".
        ReportJournalActivity r = Host.launch(ReportJournalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportJournalActivity.class)
                        .putExtra(ReportJournalActivity.JOURNAL_ID, "gone")
                        .putExtra(ReportJournalActivity.JOURNAL_PUBLISHER_ID, "1")
                        .putExtra(ReportJournalActivity.JOURNAL_PERMALINK, "gone"));
        Finger.click(r.findViewById(R.id.report_journal_button));
        Host.settle(20);
        assertTrue(Host.texts(r.getWindow().getDecorView()).contains(r.getString(R.string.journal_reporting_failure)));
        assertFalse(reportedArticles().contains("gone"));
    }

    @Test
    public void webLinkInTextOpensInAppWebPage() throws Exception {
        ArticleActivity a = article(ArticleActivity.KEY_ARTICLE_ID, "article2");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        list.scrollToPosition(2); // the body's text, after the cover and the date
        Host.settle(5);
        LinkAwareArticleTextView text = (LinkAwareArticleTextView) Host.row(list, R.id.text_item);
        // Replaces the row's text with HTML holding one anchor; exactly one ClickableSpan must
        // come of it.
        text.setLinkAwareText("Walk with <a href=\"https://example.org/walks\">us</a>.");
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) text.getText())
                .getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text); // what LinkMovementMethod does on a tap of the link
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/walks", web.getStringExtra(ArticleWebViewActivity.URL_KEY));

        ArticleWebViewActivity page = Host.launch(ArticleWebViewActivity.class, web);
        android.webkit.WebView view = (android.webkit.WebView) page.findViewById(R.id.article_webview);
        // The in-app page must load the link's address as given, with JavaScript on.
        assertEquals("https://example.org/walks", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // The chrome button hands the same address to an outside browser as ACTION_VIEW.
        Finger.click(page.findViewById(R.id.webview_chrome_button));
        Host.settle(1);
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/walks", browser.getDataString());
        Finger.click(page.findViewById(R.id.close_button));
        Host.settle(1);
        assertTrue(page.isFinishing());
    }

    /**
     * Reads the private reportedArticles field of the ApiServer's store by reflection; the cast is
     * unchecked because Field.get returns Object, and the lookup throws NoSuchFieldException if
     * the field is renamed.
     */
    @SuppressWarnings("unchecked")
    private static List<String> reportedArticles() throws Exception {
        java.lang.reflect.Field f = ApiServer.store().getClass().getDeclaredField("reportedArticles");
        f.setAccessible(true);
        return (List<String>) f.get(ApiServer.store());
    }
}
