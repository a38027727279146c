/*
 * Presents the journal tab of a user profile. It loads pages of the user's articles through
 * ArticlesApi into the shared profile model and builds ProfileJournalAdapter. It also handles
 * article taps and the personal-profile selection menu. Its ArticlesApi and FollowsApi share a
 * RestAdapterCache created here, not the inherited cache the other tabs use. pullProfileTabData
 * follows the same flag, offline and spinner steps as the other tabs.
 * ProfileJournalLoadSuccessListener and ProfileJournalLoadErrorListener receive the result.
 */
package com.galledor.cam.explore.profiles.presenter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.ArticlesApi;
import co.galledor.vsn.api.FollowsApi;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.explore.interfaces.IArticleItemPresenter;
import com.galledor.cam.explore.profiles.adapters.ProfileJournalAdapter;
import com.galledor.cam.explore.profiles.models.ISelectableImageModel;
import com.galledor.cam.explore.profiles.views.ProfileArticlesRecyclerView;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.VscoSecure;

import java.util.List;

public class UserProfileJournalPresenter extends BaseUserProfileTabPresenter implements IArticleItemPresenter {

    /**
     * This cache belongs to this presenter. Both API objects below are built on it, so they share
     * it.
     */
    private final RestAdapterCache restAdapterCache = new RestAdapterCache();
    private final ArticlesApi articlesApi = new ArticlesApi(restAdapterCache);
    private final FollowsApi followsApi = new FollowsApi(restAdapterCache);


    public UserProfileJournalPresenter(VscoRecyclerViewContainer view, String siteId, String profileName, boolean isPersonalProfile) {
        super(view, siteId, profileName, isPersonalProfile);
    }

    @Override
    public void clearItems() {
        model.clearArticlesFeedModels();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView, PullToRefreshLayout layout, Context context) {
        super.initRecyclerView(recyclerView, layout, context);
        adapter = new ProfileJournalAdapter((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, this, this, this, followsApi, model);
        recyclerView.setAdapter((ProfileJournalAdapter) adapter);
    }

    @Override
    protected void pullProfileTabData(@Nullable final PullToRefreshLayout swipeRefreshLayout) {
        // With no user id, a pending refresh is ended and the error state shown. No request is
        // made and the pulling flag stays as it was.
        if (model.getUserId() == null) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.onRefreshingComplete();
            }
            view.showErrorState(true);
            return;
        }

        // The flag is set before the offline check. A refresh that finds no network clears it and
        // returns, while a non-refresh load continues.
        model.setIsPullingArticles(true);
        if (!NetworkUtils.isNetworkAvailable(view.getContext()) && swipeRefreshLayout != null) {
            view.showNoInternetView(true);
            swipeRefreshLayout.onRefreshingComplete();
            model.setIsPullingArticles(false);
            return;
        }

        if (swipeRefreshLayout == null) {
            view.showLoadingSpinner();
        }

        ProfileJournalLoadSuccessListener success = new ProfileJournalLoadSuccessListener(this, swipeRefreshLayout);
        ProfileJournalLoadErrorListener error = new ProfileJournalLoadErrorListener(this, swipeRefreshLayout);

        // parseInt needs a decimal user id. A non-numeric id throws NumberFormatException before
        // any request is sent. The page comes from the model's current articles page.
        articlesApi.getArticles(VscoSecure.getAuthToken(view.getContext()),
                Integer.parseInt(model.getUserId()),
                1,
                model.getCurrentArticlesPage(),
                success,
                error);
    }

    @Override
    protected void unsubscribeApi() {
        followsApi.unsubscribe();
        articlesApi.unsubscribe();
    }

    @Override
    protected List<FeedModel> getFeedModels() {
        return model.getArticleFeedModels();
    }


    @Override
    protected boolean getIsPulling() {
        return model.isPullingArticles();
    }

    @Override
    protected void setCurrentPage(int page) {
        model.setCurrentArticlesPage(page);
    }

    @Override
    public void onArticleItemClicked(FeedModel feedModel) {
        // On a personal profile in section 1, a tap only updates the selection menu and joystick
        // from whether any article is selected. Otherwise the tap opens the article by its image
        // id.
        if (model.isPersonalProfile() && ((NavigationBaseActivity) view.getContext()).getCurrentSection() == 1) {
            if (model.getSelectedArticles().isEmpty()) {
                selectionMenuView.hide();
                ((NavigationBaseActivity) view.getContext()).showJoystickWithoutAnimation();
            } else {
                selectionMenuView.show();
                ((NavigationBaseActivity) view.getContext()).hideJoystickWithoutAnimation();
            }
        } else {
            ((ProfileArticlesRecyclerView) view).openArticleActivity(feedModel.getImageId());
        }
    }

    /**
     * A tap on the user name opens the same article as a tap on the item. It does not open the
     * author's grid.
     */
    @Override
    public void onArticleItemUserNameClicked(FeedModel feedModel) {
       ((ProfileArticlesRecyclerView) view).openArticleActivity(feedModel.getImageId());
    }

    @Override
    public void initializeSelectionMenu() {
        super.initializeSelectionMenu();

        // After the base menu is built, edit and delete are both disabled, so the journal menu
        // offers neither action.
        selectionMenuView.disableEditButton();
        selectionMenuView.getMoreMenuView().disableDeleteButton();
    }

    @Override
    public void clearSelectedItems() {
        // The method walks every article model and clears selection flags. Each model must
        // implement ISelectableImageModel, or the cast throws.
        for (FeedModel feedModel : model.getArticleFeedModels()) {
            if (((ISelectableImageModel) feedModel).isSelected()) {
                ((ISelectableImageModel) feedModel).setSelected(false);
            }
        }
        ((BaseRecyclerViewAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public PersonalProfileSelectionMenuPresenter getSelectionMenuPresenter() {
        // A new listener bound to this presenter is returned on each call.
        return new PersonalJournalSelectionMenuListener(this);
    }

    @Override
    protected void removeSelectedItemsFromRecyclerView() {
        // The i-- after a removal keeps the index on the element that shifted into slot i. For
        // example, with [A selected, B selected, C]: i=0 removes A, i drops to -1 and rises back
        // to 0, B is now at 0 and is removed, and C is kept.
        for (int i = 0; i < model.getArticleFeedModels().size(); i++) {
            if (((ISelectableImageModel) model.getArticleFeedModels().get(i)).isSelected()) {
                model.getArticleFeedModels().remove(i);
                i--;
            }
        }
        ((ProfileJournalAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    protected void deselectAllItems() {
        // Only the articles the model reports as selected are cleared, then the adapter redraws
        // once.
        for (FeedModel feedModel : model.getSelectedArticles()) {
            ((ISelectableImageModel) feedModel).setSelected(false);
        }
        ((ProfileJournalAdapter) adapter).notifyDataSetChanged();
    }
}
