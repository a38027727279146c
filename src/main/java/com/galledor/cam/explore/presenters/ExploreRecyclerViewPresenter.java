/*
 * Drives the explore feed screen: it wires up the RecyclerView, adapter and pull-to-refresh,
 * decides when to load pages, and routes item taps to screens. Loads go through loadFeed, which
 * sets the model's pulling flag and asks ExploreFeedRepository for the page after the model's
 * cursor. FeedCallbackHandler receives the answer, updates the model and adapter, and clears the
 * flag. Load triggers (resume, scroll to bottom, pull, reconnect, retry, header refresh) check
 * that flag or reset the cursor to null to start over. Pinned items with a tap action, and items
 * whose options carry a grid-name override, go through deep links instead of the default screen.
 */
package com.galledor.cam.explore.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.UserGridApi;
import co.galledor.vsn.response.OptionsApiObject;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentPinTappedEvent;
import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.cam.article.ArticleActivity;
import com.galledor.cam.article.ArticleFragment;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.explore.ExploreArticleItemModel;
import com.galledor.cam.explore.ExploreCollectionItemModel;
import com.galledor.cam.explore.ExploreDetailSharedData;
import com.galledor.cam.explore.ExploreImageItemModel;
import com.galledor.cam.explore.adapters.ExploreAdapter;
import com.galledor.cam.explore.data.ExploreFeedCallback;
import com.galledor.cam.explore.data.ExploreFeedRepository;
import com.galledor.cam.explore.interfaces.IArticleItemPresenter;
import com.galledor.cam.explore.interfaces.ICollectionItemPresenter;
import com.galledor.cam.explore.interfaces.IFeedCursorIndexedModel;
import com.galledor.cam.explore.interfaces.IGridItemPresenter;
import com.galledor.cam.explore.interfaces.ISignInItemPresenter;
import com.galledor.cam.explore.models.ExploreModel;
import com.galledor.cam.explore.profiles.models.UserProfileSharedData;
import com.galledor.cam.explore.views.ExploreRecyclerView;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.VscoFragment;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.puns.DeepLinkingUtility;
import com.galledor.cam.studio.quickview.IPhotoLongPressListener;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class ExploreRecyclerViewPresenter implements
        IArticleItemPresenter,
        ICollectionItemPresenter,
        IGridItemPresenter,
        ISignInItemPresenter,
        IRecyclerViewPresenter,
        IErrorStatePresenter,
        IPhotoLongPressListener {

    private final static String TAG = ExploreRecyclerViewPresenter.class.getSimpleName();

    IFeedCursorIndexedModel model;
    ExploreRecyclerView view;
    IFeedModelAdapter adapter;
    private final UserGridApi userGridApi = new UserGridApi(new RestAdapterCache());
    /**
     * Holds a back reference to this presenter so repository results can reach the model, adapter
     * and view.
     */
    ExploreFeedCallback feedCallback = new FeedCallbackHandler(this);

    public ExploreRecyclerViewPresenter(ExploreRecyclerView view, IFeedCursorIndexedModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView, PullToRefreshLayout pullToRefreshLayout, Context context) {
        recyclerView.setLayoutManager(new FastScrollingLinearLayoutManager(context));
        // The adapter is seeded from ExploreDetailSharedData's feed list, the same source
        // ExploreModel reads, and gets this presenter for each of its five listener slots.
        adapter = new ExploreAdapter((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, this, this, this, this, ExploreDetailSharedData.getInstance().getFeedModels());
        recyclerView.setAdapter((ExploreAdapter) adapter);
        pullToRefreshLayout.setOnRefreshListener(new PullRefreshListener(this, pullToRefreshLayout));
    }

    @Override
    public Parcelable getModel() {
        return this.model;
    }

    @Override
    public void setModel(Parcelable model) {
        // Assumes the restored Parcelable is an IFeedCursorIndexedModel; the adapter is only
        // redrawn when the restored feed has items.
        this.model = (IFeedCursorIndexedModel) model;

        // Set the changes to the view
        if (!this.model.getFeedModels().isEmpty()) {
            ((BaseRecyclerViewAdapter) adapter).notifyDataSetChanged();
        }
    }

    // -- Feed Methods --

    /**
     * Returns true once the last visible item is within the threshold of the end of the loaded feed.
     */
    public boolean shouldPullMoreImages() {
        // findLastVisibleItemPosition gives -1 when nothing is visible, which still exceeds the
        // cutoff for feeds of five items or fewer.
        int lastVisibleItem = ((LinearLayoutManager)view.getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();

        int visibleThreshold = 7;
        // Example: with 20 items the cutoff is 13, so a last visible position of 14 triggers a
        // load and 13 does not.
        if (lastVisibleItem > model.getFeedModels().size() - visibleThreshold) {
            return true;
        } else {
            return false;
        }
    }

    // -- Lifecycle methods --

    @Override
    public void onResume() {
        // The first resume only marks the model initialized and loads nothing; the cast requires
        // the model to be an ExploreModel.
        if (!((ExploreModel)model).hasBeenInitialized()) {
            ((ExploreModel)model).setHasBeenInitialized();
            return;
        }

        // An empty feed reloads from a null cursor, a scroll near the end fetches the next page,
        // and if the model has items but the adapter is empty they are handed to the adapter.
        if (model.getFeedModels().isEmpty()) {
            if (!model.isPulling()) {
                model.setNextCursor(null);
                loadFeed();
            }
        } else if (shouldPullMoreImages()) {
            if (!model.isPulling()) {
                loadFeed();
            }
        } else if (adapter.size() == 0){
            adapter.addFeedModels(model.getFeedModels());
        }

        // With the navigation flag on, each resume after the first clears the shared user profile
        // data.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            UserProfileSharedData.getInstance().clearData();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Tears down the repository singleton; the next loadFeed calls getInstance again with
        // feedCallback.
        ExploreFeedRepository.destroyInstance();
    }

    /**
     * Registering network errors
     */
    @Override
    public void onNetworkConnectionChanged(boolean isNetworkConnected) {
        // Only an empty feed is reloaded on reconnect; a feed already on screen keeps its items
        // and cursor.
        if (model.getFeedModels().isEmpty()) {
            // there's no data being shown, so this could've been caused by the initial feed load
            if (isNetworkConnected && !model.isPulling()) {
                model.setNextCursor(null);
                loadFeed();
            }
        }
        // The offline indicator is updated on every call, whether or not a load started.
        if (!isNetworkConnected){
            showNoInternetState();
        } else {
            view.showNoInternetView(false);
        }
    }

    /**
     * With nothing on screen, the full no-internet view is shown. Otherwise the items stay visible
     * and the activity shows a banner, which requires the view's context to be a VscoActivity.
     */
    final void showNoInternetState() {
        if (model.getFeedModels().isEmpty()) {
            view.showNoInternetView(true);
        } else {
            view.showNoInternetView(false);
            ((VscoActivity) view.getContext()).showNoNetworkBanner();
        }
    }

    private void loadFeed() {
        // Set before any check so that triggers testing isPulling skip while this load runs;
        // FeedCallbackHandler clears it in onFeedItemsRetrieved and onError.
        model.setIsPulling(true);

        // Only an offline pull-to-refresh is stopped here, which ends the refresh and clears the
        // flag; any other case sends the request.
        if (!NetworkUtils
                .isNetworkAvailable(view.getContext()) && view.isRefreshing()) {
            showNoInternetState();
            view.onRefreshingComplete();
            model.setIsPulling(false);
        } else {
            // The spinner is only shown when the load is not a pull-to-refresh.
            if (!view.isRefreshing()) {
                view.showLoadingSpinner();
            }
            // Callers that want the feed from the start set the cursor to null first; on success
            // the callback stores the next cursor returned with the page.
            ExploreFeedRepository.getInstance(feedCallback).getExploreFeed(view.getContext(), model.getNextCursor());
        }
    }

    // -- Scroll events --

    @Override
    public void onScrollToBottom() {
        // Scroll paging continues from the stored cursor and is skipped while a load runs.
        if (!model.isPulling()) {
            loadFeed();
        }
    }

    @Override
    public void onPullToRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh restarts from a null cursor; because the view is refreshing,
        // FeedCallbackHandler drops the old items when the new page arrives.
        if (!model.isPulling()) {
            model.setNextCursor(null);
            loadFeed();
        }
    }

    @Override
    public void clearItems() {
        // Only clears the adapter; the model's list is left as it is.
        adapter.clearFeedModels();
    }

    /**
     * Collection image tapped = run the pin's tap action or open the grid
     */
    @Override
    public void onCollectionImageClicked(FeedModel feedModel) {
        // The tap action is only followed for pinned items that have one; otherwise the
        // collection's grid opens.
        if (((ExploreCollectionItemModel) feedModel).isPinned()
                && ((ExploreCollectionItemModel) feedModel).getOptions().getTapAction() != null) {
            handleTapAction(((ExploreCollectionItemModel) feedModel).getOptions().getTapAction(), feedModel.getIdStr());
        } else {
            view.openUserGridActivity(feedModel.getSiteId(), true, false);
        }
    }

    @Override
    public void onCollectionTextClicked(FeedModel feedModel) {
        OptionsApiObject options = ((ExploreCollectionItemModel) feedModel).getOptions();
        // A grid-name override in the item's options replaces the default grid screen. The same
        // check guards the grid item text and article user name taps below, each passing its own
        // flags to openUserGridActivity.
        if (options != null && options.hasGridNameTapActionOverride()) {
            handleTapAction(options.getOverride().getGridTapAction(), feedModel.getIdStr());
        } else {
            view.openUserGridActivity(feedModel.getSiteId(), true, false);
        }
    }

    @Override
    public void onGridItemTextClicked(FeedModel feedModel) {
        OptionsApiObject options = ((ExploreImageItemModel) feedModel).getOptions();
        if (options != null && options.hasGridNameTapActionOverride()) {
            handleTapAction(options.getOverride().getGridTapAction(), feedModel.getIdStr());
        } else {
            view.openUserGridActivity(feedModel.getSiteId(), false, false);
        }
    }

    /**
     * Regular image tapped = open the detail view
     */
    @Override
    public void onGridItemImageClicked(View view, FeedModel feedModel, int position) {
        // The parameter view is the tapped image and shadows the field, hence this.view below; the
        // detail screen only opens while the model has items.
        if (((ExploreImageItemModel) feedModel).isPinned()
                && ((ExploreImageItemModel) feedModel).getOptions().getTapAction() != null) {
            handleTapAction(((ExploreImageItemModel) feedModel).getOptions().getTapAction(), feedModel.getIdStr());
        } else {
            if (!model.getFeedModels().isEmpty()){
                this.view.startDetailActivity(view, position);
            }
        }
    }

    /**
     * Article tapped = open/launch the article view
     */
    @Override
    public void onArticleItemClicked(FeedModel feedModel) {
        if (((ExploreArticleItemModel) feedModel).isPinned()
                && ((ExploreArticleItemModel) feedModel).getOptions().getTapAction() != null) {
            handleTapAction(((ExploreArticleItemModel) feedModel).getOptions().getTapAction(), feedModel.getIdStr());
        } else {
            // With the navigation flag on, the article is pushed as a fragment onto the navigation
            // stack, which needs a NavigationBaseActivity context. Otherwise ArticleActivity is
            // started with the id under key_article_id and a right-side transition.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                ArticleFragment fragment = ArticleFragment.newInstance(feedModel.getImageId());
                ((NavigationBaseActivity) view.getContext()).pushNavigationPageToStack(fragment);
            } else {
                Intent intent = new Intent(view.getContext(), ArticleActivity.class);
                intent.putExtra("key_article_id", feedModel.getImageId());
                view.getContext().startActivity(intent);
                Utility.setTransition((Activity) view.getContext(), Utility.Side.Right, false);
            }
        }
    }

    @Override
    public void onArticleItemUserNameClicked(FeedModel feedModel) {
        OptionsApiObject options = ((ExploreArticleItemModel) feedModel).getOptions();

        if (options != null && options.hasGridNameTapActionOverride()) {
            handleTapAction(options.getOverride().getGridTapAction(), feedModel.getIdStr());
        } else {
            view.openUserGridActivity(feedModel.getSiteId(), false, true);
        }
    }

    @Override
    public void onSignInItemClicked() {
        view.openSignInModal(UserSignedUpEvent.Referrer.FEED.toString());
    }

    /**
     * On pin tapped, take action
     */
    private void handleTapAction(OptionsApiObject.TapActionApiObject tapAction, String pinnedEntityId) {
        // Both branches try the primary url and then the fallback; if neither resolves, they log
        // the failure and return before ContentPinTappedEvent is tracked.
        if (VscoCamApplication.isNavBuild()) {
            // Launch the proper screen depending on deeplinks
            NavigationBaseActivity activity = (NavigationBaseActivity) view.getContext();
            final List<VscoFragment> vscoFragments = new ArrayList<>();
            // On a nav build the deep link fills vscoFragments; a link that resolves to an empty
            // list pushes nothing but is still tracked.
            if (DeepLinkingUtility.getNavigationStackFromDeepLink(tapAction.getUrl(), vscoFragments, activity)) {
                if (!vscoFragments.isEmpty()) {
                    activity.pushVscoFragmentsToStack(vscoFragments);
                }
            } else if (DeepLinkingUtility.getNavigationStackFromDeepLink(tapAction.getUrlFallBack(), vscoFragments, activity)) {
                if (!vscoFragments.isEmpty()) {
                    activity.pushVscoFragmentsToStack(vscoFragments);
                }
            } else {
                Exception e = new Exception("Null pinned item tap action with link: " + tapAction.getUrl() +
                        " and fall back link: " + tapAction.getUrlFallBack());
                C.exe(TAG, "Attempted to click on a pinned item in explore with no tap action", e);
                return;
            }
            A.with(view.getContext()).track(new ContentPinTappedEvent(pinnedEntityId));
        } else {
            // Launch the proper screen depending on deeplinks
            Intent deepLinkIntent = DeepLinkingUtility.getIntentFromDeepLink(tapAction.getUrl(), view.getContext());
            // Without the nav build, a deep link must yield an Intent, which is started only after
            // the tap is tracked.
            if (deepLinkIntent == null) {
                deepLinkIntent = DeepLinkingUtility.getIntentFromDeepLink(tapAction.getUrlFallBack(), view.getContext());
                if (deepLinkIntent == null) {
                    Exception e = new Exception("Null pinned item tap action with link: " + tapAction.getUrl() +
                                                        " and fall back link: " + tapAction.getUrlFallBack());
                    C.exe(TAG, "Attempted to click on a pinned item in explore with no tap action", e);
                    return;
                }
            }
            A.with(view.getContext()).track(new ContentPinTappedEvent(pinnedEntityId));
            view.getContext().startActivity(deepLinkIntent);
            Utility.setTransition((Activity) view.getContext(), Utility.Side.Right, false);
        }
    }

    // -- Shortcuts to the API Data --

    public void unsubscribeApi() {
        // Tears down the repository singleton as onDestroy does, and also unsubscribes the grid
        // API.
        ExploreFeedRepository.destroyInstance();
        userGridApi.unsubscribe();
    }

    /**
     * Long press methods
     */
    @Override
    public void onLongPressDown(String imageId) {
        view.displayQuickView(imageId);
    }

    @Override
    public void onLongPressReleased() {
        view.hideQuickView();
    }

    @Override
    public void onTryAgainClicked() {
        // Retry restarts the feed from a null cursor whether or not a load is running.
        model.setNextCursor(null);
        loadFeed();
    }

    public void refreshHeaders() {
        // check current state of UI here
        boolean isUserSignedIn = GridManager.isAuthed(view.getContext());
        boolean isSignInWidgetAlreadyShowing = ((ExploreAdapter) adapter).hasSignInCard();

        // True when the sign-in card no longer matches the auth state: signed in with the card
        // still showing, or signed out without it. Example: a user who has just signed in while
        // the card shows gets a cleared, reloaded feed.
        boolean refreshFeed = (isUserSignedIn && isSignInWidgetAlreadyShowing)
                || (!isUserSignedIn && !isSignInWidgetAlreadyShowing);

        // The adapter update runs in every case; the feed is only cleared and reloaded from a null
        // cursor when the card is out of date.
        view.updateRecyclerViewAdapter();

        if (refreshFeed) {
            clearItems();
            model.setNextCursor(null);
            loadFeed();
        }
    }
}
