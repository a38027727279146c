/*
 * Shows one journal article as a scrolling list in a full activity and acts as the view that
 * ArticlePresenter drives. onCreate finds the views and injects the presenter and the viewed event
 * through ArticleComponent. It then builds the adapter and scroll listeners and asks the presenter
 * to fetch the article, by id or by permalink plus subdomain from the intent extras. The presenter
 * calls back into this class to show loading, fill headers and body rows, build the share menu and
 * jump past the header. The viewed event starts at creation and pauses and resumes with the
 * activity. It is finished once, on stop or on leaving, and the field is then null, so later calls
 * skip it.
 */
package com.galledor.cam.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.ContentArticleApiObject.BodyItem;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.analytics.events.ContentJournalViewedEvent;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.detail.DetailActivityAnimationUtils;
import com.galledor.cam.sharing.JournalLinkShareMenuView;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.SpeedOnScrollListener;
import com.galledor.cam.utility.SpeedOnScrollListener.OnFastScrollListener;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.galledor.cam.R;

public class ArticleActivity extends VscoSidePanelActivity implements
        ArticlePresenter.IArticleView, IArticleActivity
{
    /**
     * Intent extra keys; onCreate reads the id first, then the permalink and subdomain pair, and
     * jumpToArticleIfNeeded reads the jump flag.
     */
    public static final String KEY_ARTICLE_ID = "key_article_id";
    public static final String KEY_ARTICLE_PERMALINK = "key_article_permalink";
    public static final String KEY_ARTICLE_SUBDOMAIN = "key_article_subdomain";
    public static final String KEY_JUMP_TO_ARTICLE_ON_OPENING = "key_jump_to_article_on_opening";
    /**
     * Request code for the image detail screen; onActivityResult acts only on results carrying it.
     */
    public static final int ARTICLE_IMAGE_DETAIL_REQUEST_CODE = 1337;
    private static final String TAG2 = ArticleActivity.class.getSimpleName();

    /**
     * Null until the inject call in onCreate, so nothing before that call may touch it.
     */
    @Inject
    ArticlePresenter presenter;

    /**
     * Set to null by finishViewTracking once sent, which is why every later use checks it first.
     */
    @Inject
    ContentJournalViewedEvent contentJournalViewedEvent;

    private FrameLayout articleContainer;
    private RecyclerView recyclerView;
    private ArticleRecyclerViewAdapter adapter;
    private ImageView loadingIcon;
    ArticleHeaderView headerView;
    private JournalLinkShareMenuView shareMenuView;
    private FrameLayout fullscreenVideoContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.article_activity);

        // Views must be found before injection, because headerView gets the presenter right after
        // the inject call.
        articleContainer = (FrameLayout) findViewById(R.id.article_container);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        loadingIcon = (ImageView) findViewById(R.id.loading_icon);
        headerView = (ArticleHeaderView) findViewById(R.id.article_header_view);
        fullscreenVideoContainer = (FrameLayout) findViewById(R.id.fullscreen_video);
        final FastScrollingLinearLayoutManager layoutManager = new FastScrollingLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Injection must come before the lines below: presenter and contentJournalViewedEvent stay
        // null until it runs.
        DaggerArticleComponent.builder()
                .applicationComponent(VscoCamApplication.applicationComponent)
                .articleModule(new ArticleModule(this))
                .build().inject(this);
        // Starts timing the view; finishViewTracking later adds the viewed percentage, stops it
        // and sends it.
        contentJournalViewedEvent.start();

        headerView.attachPresenter(presenter);
        // A tap on the header scrolls back to the top of the article.
        headerView.setOnClickListener(new ArticleScrollToTopListener(this));


        // Space between rows, read from a dimension resource and truncated to whole pixels.
        final int verticalSpacingInPx = (int) getResources().getDimension(R.dimen.journal_vertical_item_spacing);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(verticalSpacingInPx));

        // The adapter starts with an empty list; setContents fills it once the presenter has the
        // article.
        adapter = new ArticleRecyclerViewAdapter(new ArrayList<BodyItem>(), LayoutInflater.from(this), presenter);
        recyclerView.setAdapter(adapter);

        OnFastScrollListener onFastScrollListener = new ArticleFastScrollListener(this);

        // A fast scroll shows or hides the header; the other two listener slots are null.
        recyclerView.addOnScrollListener(new SpeedOnScrollListener(15, 1, onFastScrollListener, null, null, layoutManager));

        // Tracks the scroll offset and the last fully visible row for the viewed percentage.
        recyclerView.addOnScrollListener(new ArticleScrollListener(this));

        // Only a fresh start fetches; after recreation the presenter gets its state back through
        // onRestoreInstanceState instead.
        if (savedInstanceState == null)
        {
            // When the intent has both an id and a permalink, the id wins.
            if (getIntent().hasExtra(KEY_ARTICLE_ID))
            {
                presenter.fetchArticleContent(getIntent().getStringExtra(KEY_ARTICLE_ID));
            }
            else if (getIntent().hasExtra(KEY_ARTICLE_PERMALINK) && getIntent().hasExtra(KEY_ARTICLE_SUBDOMAIN))
            {
                // The permalink path needs both extras; one alone falls through to the error.
                presenter.fetchArticleContent(getIntent().getStringExtra(KEY_ARTICLE_PERMALINK), getIntent().getStringExtra(KEY_ARTICLE_SUBDOMAIN));
            }
            else
            {
                // With nothing to fetch, the error dialog is shown and the screen closes when it
                // is dismissed.
                showLoadingErrorAndClose();
            }
        }
    }

    @Override
    protected boolean isNavigationViewEnabled() {
        // Turns off the side panel's navigation view for this screen.
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The presenter writes its own state into the same bundle that onRestoreInstanceState
        // hands back.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        presenter.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ARTICLE_IMAGE_DETAIL_REQUEST_CODE)
        {

            if (resultCode == Activity.RESULT_OK)
            {
                // Both extras default to 0 when missing. The return index is turned into a row,
                // size and image through the adapter.
                int indexReturnedWith = data.getExtras().getInt("RETURN_INDEX", 0);
                int topMargin = data.getExtras().getInt("TOP_MARGIN", 0);

                // Offset that centers the image vertically, e.g. screen 1920 and image 1000 give
                // (1920 - 1000) / 2 = 460.
                int paddingToCenterItemInRecyclerView =
                        (Utility.getScreenHeight(this) - adapter.getContainerMeta(indexReturnedWith).height) / 2;

                // When the image is the last row, the offset is doubled, e.g. 460 becomes 920.
                if (adapter.getRecyclerViewIndex(indexReturnedWith) == adapter.getItemCount()-1)
                {
                    paddingToCenterItemInRecyclerView = paddingToCenterItemInRecyclerView << 1; // multiply by two
                }
                ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(
                        adapter.getRecyclerViewIndex(indexReturnedWith),
                        paddingToCenterItemInRecyclerView);

                // Plays the return animation from the image's new place, e.g. offset 460 minus a
                // returned top margin of 100 gives 360.
                DetailActivityAnimationUtils.startReturnFromArticleImageDetailActivityAnimation(this,
                        adapter.getImageWithIndex(indexReturnedWith),
                        adapter.getContainerMeta(indexReturnedWith),
                        paddingToCenterItemInRecyclerView - topMargin,
                        topMargin);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Marks journal as the current analytics section each time the screen comes back.
        A.with(this).setCurrentSection(Section.JOURNAL);
        adapter.onResume();

        // Null after tracking has finished, in which case nothing is resumed.
        if (this.contentJournalViewedEvent != null) {
            this.contentJournalViewedEvent.resume();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        adapter.onPause();

        if (this.contentJournalViewedEvent != null) {
            this.contentJournalViewedEvent.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // The share menu, once made, gets the press first, then the adapter. The activity closes
        // only when neither consumes it.
        if ((shareMenuView == null || !shareMenuView.onBack()) && !adapter.onBackPressed())
        {
            // Reached only when neither the share menu nor the adapter consumed the press; it
            // sends the event and finishes.
            initializeBottomOptions();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The event is sent on the first stop, so time after a later restart is not counted.
        finishViewTracking();
    }

    @Override public void showLoadingErrorAndClose()
    {
        // Dismissing the error closes the screen.
        Utility.showErrorMessage(getString(R.string.error_network_failed), this,
                new ArticleErrorDismissListener(this));
    }

    @Override public void initializeShareMenuView(ContentArticleApiObject article)
    {
        // Built once the article arrives, so onShare and onBackPressed see null until then.
        shareMenuView = new JournalLinkShareMenuView(this, true);
        shareMenuView.setData( article.getGridName(),
                article.getShareLink(),
                article.getTitle(),
                (int)article.getSiteId(),
                article.getId(),
                article.getPermalink());
        // The menu is laid over the article inside the container.
        articleContainer.addView(shareMenuView);
    }

    @Override public void showLoading()
    {
        // The layout's loading drawable must be an AnimationDrawable, or this cast throws.
        loadingIcon.setVisibility(View.VISIBLE);
        ((AnimationDrawable)loadingIcon.getDrawable()).start();
    }

    @Override public void hideLoading()
    {
        ((AnimationDrawable)loadingIcon.getDrawable()).stop();
        // The animation is stopped before hiding, so it does not keep running while gone.
        loadingIcon.setVisibility(View.GONE);
    }

    @Override public void setContents(List<BodyItem> bodyItems)
    {
        // The list turns white only once content is in.
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setItems(bodyItems, this);
        // Read after setItems, so the presenter gets the row count now in the list.
        presenter.setItemCount(recyclerView.getLayoutManager().getItemCount());
    }

    @Override public void setHeaders(ContentArticleApiObject contentArticleApiObject)
    {
        // Adds header and footer rows built from the article data around the body rows.
        adapter.addHeadersAndFooters(LayoutInflater.from(this), presenter, contentArticleApiObject);
    }

    @Override public void jumpToArticle()
    {
        // Scrolls down by the screen less the header bar, e.g. 1920 - 150 = 1770 pixels.
        final int screenHeight = Utility.getScreenHeight(this);
        final int headerTitleHeight = (int)getResources().getDimension(R.dimen.header_height);
        int scrollValue = screenHeight - headerTitleHeight;

        recyclerView.smoothScrollBy(0, scrollValue);
    }

    @Override public void scrollToArticleTop(int scrollY)
    {
        final int screenHeight = Utility.getScreenHeight(this);
        final int headerTitleHeight = (int)getResources().getDimension(R.dimen.header_height);

        // The offset jumpToArticle reaches, e.g. 1920 - 150 = 1770.
        int diffWithJustVisibleHeader = screenHeight - headerTitleHeight;

        // E.g. scrollY 3000 gives 3000 - 1770 = 1230; scrolling up by that leaves the list at
        // offset 1770, the article's top.
        int scrollValue = scrollY - diffWithJustVisibleHeader;

        recyclerView.smoothScrollBy(0, -scrollValue);
    }


    @Override
    public void onShare()
    {
        // Null until the article loaded, when the share button does nothing.
        if (shareMenuView != null)
        {
            shareMenuView.toggleVisibility();
        }
    }

    @Override
    public void enterFullScreenVideo(View customView) {
        fullscreenVideoContainer.setVisibility(View.VISIBLE);
        // The video view goes into its own container over the article, and orientation is let
        // follow the sensor while it plays.
        fullscreenVideoContainer.addView(customView);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void exitFullScreenVideo() {
        // Orientation is locked back to non-sensor, and every view is removed so the next video
        // starts in an empty container.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        fullscreenVideoContainer.setVisibility(View.GONE);
        fullscreenVideoContainer.removeAllViews();
    }

    @Override
    public Context getProperContext()
    {
        return ArticleActivity.this;
    }

    @Override
    public void jumpToArticleIfNeeded()
    {
        // Missing extra means no jump.
        if (getIntent().getBooleanExtra(KEY_JUMP_TO_ARTICLE_ON_OPENING, false))
        {
            jumpToArticle();
        }
    }

    @Override
    public void updateContentJournalViewedEvent(ContentArticleApiObject article) {
        // Null once tracking has finished, so late article data is ignored.
        if (contentJournalViewedEvent == null) {
            return;
        }
        contentJournalViewedEvent.stopRequestDurationTimer();
        // The site id is narrowed from its long value to int here.
        contentJournalViewedEvent.setContentAndGridIds(article.getId(), (int) article.getSiteId());
    }

    /**
     * Leaving path: sends the event before finishing, then plays a transition toward the right
     * side.
     */
    final void initializeBottomOptions() {
        finishViewTracking();
        finish();
        Utility.setTransition(this, Utility.Side.Right, true, false);
    }

    private void finishViewTracking() {
        if (contentJournalViewedEvent != null) {
            // The percentage must be set before stop, since stop yields the event that is tracked.
            contentJournalViewedEvent.setPercentViewedProperty(presenter.getPercentOfItemsViewed());
            A.with(this).track(contentJournalViewedEvent.stop());
            // Clearing the field makes every later call a no-op, so the event is tracked at most
            // once.
            contentJournalViewedEvent = null;
        }
    }
}
