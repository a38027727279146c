/*
 * Drives the articles list on a user's profile: it sets up a linear RecyclerView with a
 * UserProfileJournalAdapter and fetches article pages through ArticlesApi. A fetch starts when the
 * screen resumes with nothing loaded, when the network comes back, when the list is scrolled to
 * its end, or when the user pulls to refresh. The UserProfileModel is the shared state: its
 * article list and page counter outlive the adapter, and every caller of loadArticles checks its
 * pulling flag first. Responses arrive in ArticlesSuccessCallback or ArticlesErrorHandler, each
 * built with this presenter and the optional layout. initRecyclerView must run before setModel,
 * onResume or the callbacks, since they use the adapter.
 */
package com.galledor.cam.grid.user.vsco.presenters;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.ArticlesApi;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.explore.interfaces.IArticleItemPresenter;
import com.galledor.cam.grid.user.vsco.adapters.UserProfileJournalAdapter;
import com.galledor.cam.grid.user.vsco.models.UserProfileModel;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileJournalRecyclerView;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.studio.quickview.IPhotoLongPressListener;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.VscoSecure;

import java.util.ArrayList;

public class VscoUserProfileArticlesRecyclerViewPresenter implements IArticleItemPresenter, IRecyclerViewPresenter, IPhotoLongPressListener
{
    /**
     * One API instance per presenter, so onDestroy can unsubscribe the requests this presenter
     * started.
     */
    private final ArticlesApi articlesApi = new ArticlesApi(new RestAdapterCache());
    UserProfileModel profileModel;
    VscoUserProfileJournalRecyclerView journalView;
    IFeedModelAdapter adapter;

    public VscoUserProfileArticlesRecyclerViewPresenter(VscoUserProfileJournalRecyclerView journalView, UserProfileModel profileModel)
    {
        this.journalView = journalView;
        this.profileModel = profileModel;
    }

    @Override public void initRecyclerView(RecyclerView view, PullToRefreshLayout layout, Context context)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        view.setLayoutManager(layoutManager);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The adapter gets its own empty list, separate from the model's article list; the success
        // callback fills both with the same items.
        adapter = new UserProfileJournalAdapter(inflater, this, this, new ArrayList<>());
        view.setAdapter((UserProfileJournalAdapter) adapter);

        layout.setOnRefreshListener(new ArticlesRefreshListener(this, layout));
    }

    @Override public Parcelable getModel()
    {
        return profileModel;
    }

    /**
     * The adapter must already exist; a model with no articles adds nothing here and is loaded
     * later by onResume.
     */
    @Override public void setModel(Parcelable model)
    {
        this.profileModel = (UserProfileModel) model;

        if (!profileModel.getArticleFeedModels().isEmpty()) {
            this.adapter.addFeedModels(profileModel.getArticleFeedModels());
        }
    }

    @Override public void onArticleItemClicked(FeedModel model)
    {
        journalView.openArticleActivity(model.getImageId());
    }

    @Override public void onArticleItemUserNameClicked(FeedModel model)
    {
    }

    @Override public void onScrollToBottom()
    {
        if (!profileModel.isPullingArticles()) {
            loadArticles(null);
        }
    }

    /**
     * Setting the page to 1 makes a refresh fetch the first page again; while a load is running
     * the gesture is ignored.
     */
    @Override public void onPullToRefresh(PullToRefreshLayout layout)
    {
        if (!profileModel.isPullingArticles()) {
            profileModel.setCurrentArticlesPage(1);
            loadArticles(layout);
        }
    }

    @Override public void clearItems()
    {
        adapter.clearFeedModels();
    }

    @Override public void onResume()
    {
        // Three cases: the model has no articles, so they are reloaded from page 1; the model has
        // articles but the adapter is empty (for example after onDestroy cleared it), so it is
        // refilled without a network call; otherwise nothing happens.
        if (profileModel.getArticleFeedModels().isEmpty()) {
            if (!profileModel.isPullingArticles()) {
                profileModel.setCurrentArticlesPage(1);
                loadArticles(null);
            }
        } else if (adapter.size() == 0) {
            adapter.addFeedModels(profileModel.getArticleFeedModels());
        }
    }

    @Override public void onPause()
    {

    }

    @Override public void onDestroy()
    {
        // Only the adapter is cleared; the model keeps its articles, so a later onResume can
        // refill the adapter from them.
        adapter.clearFeedModels();
        articlesApi.unsubscribe();
    }

    @Override public void onNetworkConnectionChanged(boolean isConnected)
    {
        // Acts only while no articles are loaded; the no-internet view is shown on disconnect and
        // hidden on reconnect.
        if (profileModel.getArticleFeedModels().isEmpty()) {
            if (isConnected && !profileModel.isPullingArticles()) {
                profileModel.setCurrentArticlesPage(1);
                loadArticles(null);
            }
            journalView.showNoInternetView(!isConnected);
        }
    }

    private void loadArticles(@Nullable PullToRefreshLayout layout)
    {
        // The flag is set before anything else so that overlapping triggers see a load in
        // progress; it is cleared here in the offline branch or later by the success callback.
        profileModel.setIsPullingArticles(true);

        // The offline short-circuit applies only to pull-to-refresh (layout != null); loads from
        // scrolling, resume or reconnect go to the API regardless.
        if (!NetworkUtils.isNetworkAvailable(journalView.getContext()) && layout != null) {
            journalView.showNoInternetView(true);
            layout.onRefreshingComplete();
            profileModel.setIsPullingArticles(false);
        } else {

            // For example, onResume with an empty model has page 1 and no layout, so the spinner
            // shows; a refresh has its own indicator.
            if (profileModel.getCurrentArticlesPage() == 1 && layout == null) //Do not show this spinner if loading more items.
            {
                journalView.showLoadingSpinner();
            }

            ArticlesSuccessCallback successCallback = new ArticlesSuccessCallback(this, layout);
            ArticlesErrorHandler errorHandler = new ArticlesErrorHandler(this, layout);

            // The request uses the current page counter; the callback advances it only after a
            // success.
            articlesApi.getArticles(VscoSecure.getAuthToken(journalView.getContext()),
                    Integer.parseInt("113950"),
                    1,
                    profileModel.getCurrentArticlesPage(),
                    successCallback, errorHandler);
        }
    }

    @Override public void onLongPressDown(String siteId)
    {
        journalView.displayQuickView(siteId);
    }

    @Override public void onLongPressReleased()
    {
        journalView.hideQuickView();
    }
}
