/*
 * Drives the journal list. It creates the adapter and refresh listener for the recycler view and
 * keeps a parcelable model holding the loaded articles, the page counter and a pulling flag.
 * Article pages are loaded from the articles API on resume, on scroll to bottom and on pull to
 * refresh. The pulling flag lets only one load run at a time: it is set when a request starts,
 * cleared by the success or error callback, and every trigger skips while it is set.
 * initRecyclerView must run before setModel, addUserInfoHeader or onResume, because they use the
 * adapter it creates.
 */
package com.galledor.cam.grid.user.journal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.ArticlesApi;
import co.galledor.vsn.response.ContentArticleApiObject;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.article.ArticleActivity;
import com.galledor.cam.article.ArticleFragment;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.util.ArrayList;

/** Represents a presenter for UserJournalRecyclerViewContainer */
public class UserJournalRecyclerViewPresenter implements IUserArticleItemPresenter, IRecyclerViewPresenter{

    private static final String TAG = UserJournalRecyclerViewPresenter.class.getSimpleName();

    /**
     * Its subscriptions are released in onDestroy.
     */
    private ArticlesApi articlesApi;

    UserJournalModel model;
    IFeedModelAdapter adapter;
    UserJournalRecyclerViewContainer container;

    public UserJournalRecyclerViewPresenter(UserJournalRecyclerViewContainer mContainer) {
        articlesApi = new ArticlesApi(new RestAdapterCache());
        container = mContainer;
    }

    @Override
    public void setModel(Parcelable modelz) {
        model = (UserJournalModel) modelz;
        // Restored articles go straight into the adapter, so a recreated view shows them without
        // fetching again.
        if (!model.getContentArticleApiObjects().isEmpty()) {
            adapter.addFeedModels(model.getContentArticleApiObjects());
        }
    }

    /**
     * Assumes the adapter is the UserArticleItemAdapter created in initRecyclerView.
     */
    public void addUserInfoHeader(View view) {
        ((UserArticleItemAdapter)adapter).addUserInfoHeader(view);
    }

    @Override
    public void onScrollToBottom() {
        if (!model.isPulling()) {
            loadArticles(null);
        }
    }

    @Override
    public void onPullToRefresh(PullToRefreshLayout layout) {
        if (!model.isPulling()) {
            // Resetting to page 1 fetches the first page again; the non-null layout tells the
            // success callback to replace the list rather than append to it.
            model.setCurrentPage(1);
            loadArticles(layout);
        }
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView, PullToRefreshLayout pullToRefreshLayout, Context context) {
        recyclerView.setLayoutManager(new FastScrollingLinearLayoutManager(context));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter = new UserArticleItemAdapter(inflater, new ArrayList<ContentArticleApiObject>(), this);
        recyclerView.setAdapter((UserArticleItemAdapter) adapter);
        pullToRefreshLayout.setOnRefreshListener(new JournalRefreshListener(this, pullToRefreshLayout));
    }

    @Override
    public Parcelable getModel() {
        return model;
    }

    /**
     * Unlike the Parcelable overload, this only swaps the model and leaves the adapter untouched.
     */
    public void setModel(UserJournalModel mModel){
        model = mModel;
    }

    @Override
    public void clearItems() {
        adapter.clearFeedModels();
    }

    @Override
    public void onResume() {
        // With no stored articles, a load starts unless one is already running. With stored
        // articles, the adapter is refilled only when it is empty, which avoids adding duplicates.
        if (model.getContentArticleApiObjects().isEmpty()) {
            if (!model.isPulling())
                loadArticles(null);
        } else {
            if (adapter.size() == 0) {
                adapter.addFeedModels(model.getContentArticleApiObjects());
            }
        }
    }

    @Override
    public void onDestroy() {
        articlesApi.unsubscribe();
        clearItems();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    @Override
    public void onUserArticleItemClicked(ContentArticleApiObject contentArticleApiObject) {
        // With the navigation flag on, the article opens as a fragment pushed onto the navigation
        // stack, which requires the container's context to be a NavigationBaseActivity. Otherwise
        // an ArticleActivity is started with the id under key_article_id, using a right-side
        // transition.
        if(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ArticleFragment fragment = ArticleFragment.newInstance(contentArticleApiObject.getId());
            ((NavigationBaseActivity) container.getContext()).pushNavigationPageToStack(fragment);
        } else {
            Intent intent = new Intent(container.getContext(), ArticleActivity.class);
            intent.putExtra("key_article_id", contentArticleApiObject.getId());
            container.getContext().startActivity(intent);
            Utility.setTransition((Activity) container.getContext(), Utility.Side.Right, false);
        }
    }

    /**
     * Loads Articles for the current user
     */
    private void loadArticles(@Nullable PullToRefreshLayout pullToRefreshLayout) {
        // Set before the request, so other triggers are skipped until a callback clears the flag.
        model.setIsPulling(true);
        // The spinner shows only for a first-page load not started by a pull: a pull has its own
        // animation, and later pages load below existing items.
        if (pullToRefreshLayout == null && model.getCurrentPage() == 1)
            container.showLoadingSpinner();
        // The success and error handlers receive the same layout, which is null unless the load
        // came from a pull.
        articlesApi.getArticles(VscoSecure.getAuthToken(container.getContext()),
                model.getUserSiteId(), 1,
                model.getCurrentPage(), new ArticlesFetchCallback(this, pullToRefreshLayout),
                new ArticlesErrorHandler(this, pullToRefreshLayout));
    }
}
