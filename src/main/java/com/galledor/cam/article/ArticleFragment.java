/*
 * Shows one journal article inside a fragment, acting as the view that ArticlePresenter drives,
 * with a long-press quick view of images. onViewCreated finds the views. onActivityCreated
 * injects, builds the adapter and listeners and starts the fetch, so it depends on onViewCreated
 * having run first. The newInstance factories put either an id or a permalink plus subdomain in
 * the arguments, with an optional flag to jump past the header. onFragmentVisible and
 * onFragmentHidden resume and pause the scroll listener, adapter and viewed event. The event is
 * sent once, on stop or on leaving, and then cleared.
 */
package com.galledor.cam.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.ContentArticleApiObject.BodyItem;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.analytics.events.ContentJournalViewedEvent;
import com.galledor.cam.custom_views.rainbowloadingspinner.RainbowLoadingBarHelper;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.detail.DetailActivityAnimationUtils;
import com.galledor.cam.interfaces.IQuickViewImpl;
import com.galledor.cam.interfaces.IQuickViewImpl.QuickViewListener;
import com.galledor.cam.navigation.VscoFragment;
import com.galledor.cam.sharing.JournalLinkShareMenuView;
import com.galledor.cam.studio.quickview.IPhotoLongPressListener;
import com.galledor.cam.utility.SpeedOnScrollListener;
import com.galledor.cam.utility.SpeedOnScrollListener.OnFastScrollListener;
import com.galledor.cam.utility.SpeedOnScrollListener.OnScrollStateChangeListener;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.ViewUtils;
import com.galledor.cam.utility.quickview.QuickImageView;
import com.galledor.cam.utility.quickview.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.galledor.cam.R;

public class ArticleFragment extends VscoFragment implements ArticlePresenter.IArticleView, IQuickViewImpl, IPhotoLongPressListener
{
    public static final String KEY_ARTICLE_ID = "key_article_id";
    public static final String KEY_ARTICLE_PERMALINK = "key_article_permalink";
    public static final String KEY_ARTICLE_SUBDOMAIN = "key_article_subdomain";
    public static final String KEY_JUMP_TO_ARTICLE_ON_OPENING = "key_jump_to_article_on_opening";

    /**
     * Request code for the image detail screen; onActivityResult acts only on results carrying it.
     */
    public static final int ARTICLE_IMAGE_DETAIL_REQUEST_CODE = 1337;
    private static final String TAG = ArticleFragment.class.getSimpleName();

    @Inject
    ArticlePresenter presenter;

    @Inject
    ContentJournalViewedEvent contentJournalViewedEvent;

    private FrameLayout articleContainer;
    private RecyclerView recyclerView;
    /**
     * The adapter is empty until setContents, and is null before onActivityCreated.
     */
    ArticleRecyclerViewAdapter adapter;
    private View progressView;
    ArticleHeaderViewNew headerView;
    private JournalLinkShareMenuView shareMenuView;
    private FrameLayout fullscreenVideoContainer;
    /**
     * Null until setQuickViewListener runs; the long-press callbacks use it directly.
     */
    private QuickViewListener quickViewListener;
    /**
     * Copied from the arguments in onActivityCreated and read by jumpToArticleIfNeeded.
     */
    private boolean jumpToArticleOnOpening = false;
    /**
     * Kept so the visibility callbacks can resume and pause it; null before onActivityCreated.
     */
    private SpeedOnScrollListener scrollListener;

    /**
     * No jump flag is stored, so getBoolean later reads false.
     */
    public static ArticleFragment newInstance(String articleId)
    {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ARTICLE_ID, articleId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetch by permalink and subdomain; both must be non-null or the fragment shows the error.
     */
    public static ArticleFragment newInstance(String permalink, String subdomain, boolean jumpToArticleOnOpening)
    {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ARTICLE_PERMALINK, permalink);
        args.putString(KEY_ARTICLE_SUBDOMAIN, subdomain);
        args.putBoolean(KEY_JUMP_TO_ARTICLE_ON_OPENING, jumpToArticleOnOpening);
        fragment.setArguments(args);
        return fragment;
    }

    public static ArticleFragment newInstance(String articleId, boolean jumpToArticleOnOpening)
    {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ARTICLE_ID, articleId);
        args.putBoolean(KEY_JUMP_TO_ARTICLE_ON_OPENING, jumpToArticleOnOpening);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState)
    {
        // With no container, no view is made.
        return container == null ? null : inflater.inflate(R.layout.article_activity_new, container, false);
    }

    @Override public void onViewCreated(View v, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);

        // getView() returns the same view as v here.
        articleContainer = (FrameLayout) getView().findViewById(R.id.article_container);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        progressView = getView().findViewById(R.id.rainbow_p2r_bar);
        headerView = (ArticleHeaderViewNew) getView().findViewById(R.id.article_header_view);
        fullscreenVideoContainer = (FrameLayout) getView().findViewById(R.id.fullscreen_video);
        // Fills the inherited quickImageView that the long-press listener below shows images in.
        this.quickImageView = (QuickImageView) getView().findViewById(R.id.quick_view_image);

    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The layout manager is made here and shared with the fast-scroll listener below.
        final FastScrollingLinearLayoutManager layoutManager = new FastScrollingLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Injection must come before the lines below: presenter and contentJournalViewedEvent are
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
        headerView.setOnClickListener(new FragmentScrollToTopListener(this));

        // Row spacing is 70 dp converted to pixels, not a dimension resource.
        final int verticalSpacingInPx = (int) ViewUtils.dpToPx(70, getActivity());
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(verticalSpacingInPx));

        // The adapter starts with an empty list; setContents fills it once the presenter has the
        // article.
        adapter = new ArticleRecyclerViewAdapter(new ArrayList<BodyItem>(), LayoutInflater.from(getActivity()), presenter);
        recyclerView.setAdapter(adapter);

        OnFastScrollListener onFastScrollListener = new FragmentFastScrollListener(this);

        OnScrollStateChangeListener scrollStateListener = new FragmentScrollStateListener(this);

        // Kept in a field so onFragmentVisible and onFragmentHidden can resume and pause it. A fast
        // scroll shows or hides the header, and the scroll state shows or hides the joystick.
        scrollListener = new SpeedOnScrollListener(15, 1, onFastScrollListener, null, scrollStateListener, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        // Tracks the scroll offset and the last fully visible row for the viewed percentage.
        recyclerView.addOnScrollListener(new FragmentScrollListener(this));

        enableQuickViewListener(this);
        // Long press shows the big image for that adapter position in the quick view.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), quickImageView, new QuickViewLongPressListener(this)));

        // The fragment must be made through newInstance; without arguments this bundle is null and
        // the reads below throw.
        Bundle extraBundle = getArguments();
        String id = extraBundle.getString(KEY_ARTICLE_ID);
        String permalink = extraBundle.getString(KEY_ARTICLE_PERMALINK);
        String subdomain = extraBundle.getString(KEY_ARTICLE_SUBDOMAIN);
        // False when the key is absent.
        jumpToArticleOnOpening = extraBundle.getBoolean(KEY_JUMP_TO_ARTICLE_ON_OPENING);

        if (savedInstanceState == null)
        {
            // The current analytics section is stored in the presenter only on a fresh start, and
            // getEventSection later reports it.
            presenter.setSection(A.with(getContext()).getCurrentSection());
            // When both an id and a permalink are present, the id wins.
            if (id != null)
            {
                presenter.fetchArticleContent(id);
            }
            else if (permalink != null && subdomain != null)
            {
                presenter.fetchArticleContent(permalink, subdomain);
            }
            else
            {
                // With nothing to fetch, the error is shown and dismissing it leaves the screen.
                showLoadingErrorAndClose();
            }
        }
        else
        {
            // Restoring happens here because a fragment has no onRestoreInstanceState like the
            // activity's.
            presenter.onRestoreInstanceState(savedInstanceState);
        }

        if (quickImageView != null)
        {
            // getNavigationSection returns 0 in this class, so the quick view background is white
            // here.
            quickImageView.setBackgroundResource(getNavigationSection() == 1 ? R.color.vsco_black : R.color.white);
        }
    }

    @Override
    public int getNavigationSection()
    {
        // Always 0 in this class; onActivityCreated reads it to pick the quick view background.
        return 0;
    }

    @Override
    public Section getEventSection()
    {
        // The section stored on a fresh start in onActivityCreated.
        return presenter.getSection();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The presenter writes its own state into the same bundle that onActivityCreated reads
        // back.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ARTICLE_IMAGE_DETAIL_REQUEST_CODE)
        {

            if (resultCode == Activity.RESULT_OK)
            {
                // Both extras default to 0 when missing.
                int indexReturnedWith = data.getExtras().getInt("RETURN_INDEX", 0);
                int topMargin = data.getExtras().getInt("TOP_MARGIN", 0);

                // Offset that centers the image vertically, e.g. screen 1920 and image 1000 give
                // (1920 - 1000) / 2 = 460.
                int paddingToCenterItemInRecyclerView =
                        (Utility.getScreenHeight(getActivity()) - adapter.getContainerMeta(indexReturnedWith).height) / 2;

                // When the image is the last row, the offset is doubled, e.g. 460 becomes 920.
                if (adapter.getRecyclerViewIndex(indexReturnedWith) == adapter.getItemCount()-1)
                {
                    paddingToCenterItemInRecyclerView = paddingToCenterItemInRecyclerView << 1; // multiply by two
                }
                ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(
                        adapter.getRecyclerViewIndex(indexReturnedWith),
                        paddingToCenterItemInRecyclerView);

                // Unlike the activity, the animation start also adds the row's own top margin.
                // E.g. 40 + (460 - 100) = 400.
                int halfModulesHeight = adapter.getContainerMeta(indexReturnedWith).topMargin;
                DetailActivityAnimationUtils.startReturnFromArticleImageDetailActivityAnimation(getActivity(),
                        adapter.getImageWithIndex(indexReturnedWith),
                        adapter.getContainerMeta(indexReturnedWith),
                        halfModulesHeight + (paddingToCenterItemInRecyclerView - topMargin),
                        topMargin);
            }
        }
    }
    @Override public void onFragmentVisible()
    {
        // Called when the navigation shows this fragment; each part resumes, and the event only if
        // it has not been sent.
        scrollListener.onResume();

        adapter.onResume();

        if (this.contentJournalViewedEvent != null) {
            this.contentJournalViewedEvent.resume();
        }
    }

    @Override public void onFragmentHidden()
    {
        // Mirrors onFragmentVisible, pausing the same three parts.
        scrollListener.onPause();

        adapter.onPause();

        if (this.contentJournalViewedEvent != null) {
            this.contentJournalViewedEvent.pause();
        }
    }

    @Override public boolean onBackPressed()
    {
        // Returns true only when the share menu, once made, or the adapter consumed the press.
        return (shareMenuView != null && shareMenuView.onBack()) || adapter.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Lets the presenter release its work when the fragment goes away.
        presenter.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The event is sent on the first stop, so time after a later restart is not counted.
        finishViewTracking();
    }

    @Override public void showLoadingErrorAndClose()
    {
        // Dismissing the error leaves through the activity's back handling rather than
        // finishing the activity.
        Utility.showErrorMessage(getString(R.string.error_network_failed), getActivity(),
                new FragmentErrorDismissListener(this));
    }

    @Override public void initializeShareMenuView(ContentArticleApiObject article)
    {
        // Built once the article arrives, so onShare and onBackPressed see null until then.
        shareMenuView = new JournalLinkShareMenuView(getActivity(), true);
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
        // Uses the rainbow bar in the layout instead of the activity's animated icon.
        RainbowLoadingBarHelper.showLoading(progressView, false);
    }

    @Override public void hideLoading()
    {
        RainbowLoadingBarHelper.hideLoading(progressView, false);
    }

    @Override public void setContents(List<BodyItem> bodyItems)
    {
        // The list turns white only once content is in.
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setItems(bodyItems, getActivity());
        // Read after setItems, so the presenter gets the row count now in the list.
        presenter.setItemCount(recyclerView.getLayoutManager().getItemCount());
    }

    @Override public void setHeaders(ContentArticleApiObject contentArticleApiObject)
    {
        // Adds header and footer rows built from the article data around the body rows.
        adapter.addHeadersAndFooters(LayoutInflater.from(getActivity()), presenter, contentArticleApiObject);
    }

    @Override public void jumpToArticle()
    {
        final int screenHeight = Utility.getScreenHeight(getActivity());
        final int headerTitleHeight = (int)getResources().getDimension(R.dimen.header_height);
        // Scrolls down by the screen less the header bar, e.g. 1920 - 150 = 1770 pixels.
        int scrollValue = screenHeight - headerTitleHeight;

        recyclerView.smoothScrollBy(0, scrollValue);
    }

    @Override public void scrollToArticleTop(int scrollY)
    {
        // Smooth-scrolls all the way to row 0, unlike the activity, which stops at the article's
        // top offset.
        recyclerView.smoothScrollToPosition(0);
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
        // The video view goes into its own container over the article, and the host activity's
        // orientation follows the sensor while it plays.
        fullscreenVideoContainer.addView(customView);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void exitFullScreenVideo() {
        // Orientation is locked back to non-sensor, and every view is removed so the next video
        // starts in an empty container.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        fullscreenVideoContainer.setVisibility(View.GONE);
        fullscreenVideoContainer.removeAllViews();
    }

    @Override
    public Context getProperContext()
    {
        // The hosting activity, which is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void jumpToArticleIfNeeded()
    {
        // Set from the arguments; false unless the factory passed true.
        if (jumpToArticleOnOpening)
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
     * Leaving path: sends the event first, then hands leaving to the host activity's back
     * handling.
     */
    void initializeBottomOptions() {
        finishViewTracking();
        getActivity().onBackPressed();
    }

    final void finishViewTracking() {
        if (contentJournalViewedEvent != null) {
            // The percentage must be set before stop, since stop yields the event that is tracked.
            contentJournalViewedEvent.setPercentViewedProperty(presenter.getPercentOfItemsViewed());
            A.with(getActivity()).track(contentJournalViewedEvent.stop());
            // Clearing the field makes every later call a no-op, so the event is tracked at most
            // once.
            contentJournalViewedEvent = null;
        }
    }

    @Override
    public void setQuickViewListener(QuickViewListener listener)
    {
        this.quickViewListener = listener;
    }

    @Override
    public void onLongPressDown(String bigImageUrl)
    {
        // Throws if no quick view listener has been set yet.
        quickViewListener.displayQuickView(bigImageUrl);
    }

    @Override
    public void onLongPressReleased()
    {
        // Hides the image shown by onLongPressDown; needs the same listener to be set.
        quickViewListener.hideQuickView();
    }

}
