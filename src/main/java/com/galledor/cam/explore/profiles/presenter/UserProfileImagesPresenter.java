/*
 * Presents the images tab of a user profile. It fetches pages of the user's grid media through
 * MediasApi into the shared profile model, builds ProfileImagesAdapter and manages selection of
 * personal photos. pullProfileTabData sets the images pulling flag and passes the presenter and
 * the optional refresh layout to the load listeners, which receive the result. onResume reloads
 * from page one when account settings hold a pending refresh request. Selection actions go through
 * PersonalImagesSelectionMenuListener with a ProfileImagesDeleteListener.
 */
package com.galledor.cam.explore.profiles.presenter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import co.galledor.vsn.api.FollowsApi;
import co.galledor.vsn.api.MediasApi;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.explore.interfaces.IGridItemPresenter;
import com.galledor.cam.explore.profiles.adapters.ProfileImagesAdapter;
import com.galledor.cam.explore.profiles.models.ISelectableImageModel;
import com.galledor.cam.explore.profiles.views.ProfileImageRecyclerView;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.user.vsco.models.UserProfileModel;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.VscoSecure;

import java.util.Iterator;
import java.util.List;

public class UserProfileImagesPresenter extends BaseUserProfileTabPresenter implements IGridItemPresenter {

    private final MediasApi mediasApi = new MediasApi(cache);
    private final FollowsApi followsApi = new FollowsApi(cache);

    public UserProfileImagesPresenter(VscoRecyclerViewContainer view, String siteId, String profileName, boolean isPersonalProfile) {
        super(view, siteId, profileName, isPersonalProfile);
    }

    @Override
    public void clearItems() {
        model.clearImagesFeedModels();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView, PullToRefreshLayout layout, Context context) {
        super.initRecyclerView(recyclerView, layout, context);
        adapter = new ProfileImagesAdapter((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, this, this, this, followsApi, model);
        recyclerView.setAdapter((ProfileImagesAdapter) adapter);
    }

    @Override
    protected void pullProfileTabData(@Nullable final PullToRefreshLayout swipeRefreshLayout) {

        // With no user id no request is made. A pending refresh is ended and the error state is
        // shown. The pulling flag is left unchanged.
        if (model.getUserId() == null) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.onRefreshingComplete();
            }
            view.showErrorState(true);
            return;
        }

        // The flag is set before the offline check so a concurrent load sees this one in progress.
        // The offline branch clears it again.
        model.setIsPullingImages(true);

        // Only refreshes take the offline shortcut. A load with a null layout, including the
        // onResume reload, still sends the request.
        if (!NetworkUtils.isNetworkAvailable(view.getContext()) && swipeRefreshLayout != null) {
            view.showNoInternetView(true);
            swipeRefreshLayout.onRefreshingComplete();
            model.setIsPullingImages(false);
            return;
        }

        if (swipeRefreshLayout == null) {
            view.showLoadingSpinner();
        }

        ProfileImagesLoadSuccessListener success = new ProfileImagesLoadSuccessListener(this, swipeRefreshLayout);
        ProfileImagesLoadErrorListener error = new ProfileImagesLoadErrorListener(this, swipeRefreshLayout);

        // The request fetches the model's current images page for the user id.
        mediasApi.fetchGridMedia(VscoSecure.getAuthToken(this.view.getContext()),
                model.getUserId(),
                model.getCurrentImagesPage(),
                success, error);
    }

    @Override
    protected void unsubscribeApi() {
        mediasApi.unsubscribe();
        followsApi.unsubscribe();
    }

    @Override
    protected List<FeedModel> getFeedModels() {
        return model.getImageFeedModels();
    }


    @Override
    protected boolean getIsPulling() {
        return model.isPullingImages();
    }

    @Override
    protected void setCurrentPage(int page) {
        model.setCurrentImagesPage(page);
    }

    @Override
    public void onGridItemImageClicked(View v, FeedModel feedModel, int position) {
        // This branch runs on a personal profile when the activity reports section 1. There the
        // tap adjusts the menu from the number of selected photos. With 0 selected the menu is
        // hidden. With 1 it is shown with edit enabled. With 3 it is shown with edit disabled,
        // because edit only applies to a single photo.
        if (model.isPersonalProfile() && ((NavigationBaseActivity) view.getContext()).getCurrentSection() == 1) {
            int selectedFeedModels = model.getSelectedPersonalPhotos().size();
            if (selectedFeedModels == 0) {
                selectionMenuView.hide();
            } else {
                selectionMenuView.show();
                if (selectedFeedModels > 1) {
                    selectionMenuView.disableEditButton();
                } else {
                    selectionMenuView.enableEditButton();
                }
            }
        } else {
            ((ProfileImageRecyclerView) view).openDetailView(feedModel);
        }
    }

    /**
     * Text taps on the images grid are ignored.
     */
    @Override
    public void onGridItemTextClicked(FeedModel feedModel) {

    }

    @Override
    public PersonalProfileSelectionMenuPresenter getSelectionMenuPresenter() {
        // A new delete listener and menu listener are built on each call. Both are bound to this
        // presenter.
        ProfileImagesDeleteListener deleteListener = new ProfileImagesDeleteListener(this);

        return new PersonalImagesSelectionMenuListener(this, deleteListener);
    }

    @Override
    public void clearSelectedItems() {
        // The method walks every image model and clears any selection flag, then redraws the grid.
        // Each model must implement ISelectableImageModel.
        for (FeedModel feedModel : model.getImageFeedModels()) {
            if (((ISelectableImageModel) feedModel).isSelected()) {
                ((ISelectableImageModel) feedModel).setSelected(false);
            }
        }
        ((BaseRecyclerViewAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    protected void removeSelectedItemsFromRecyclerView() {
        // Removal goes through the iterator so selected models can be dropped while the list is
        // walked, with no ConcurrentModificationException.
        Iterator<FeedModel> feedModelIterator = model.getImageFeedModels().listIterator();
        while (feedModelIterator.hasNext()) {
            if (((ISelectableImageModel) feedModelIterator.next()).isSelected()) {
                feedModelIterator.remove();
            }
        }
        ((ProfileImagesAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // The page is reset to 1 and the list cleared before loading. This way the reload starts
        // from the first page and is not appended to stale items.
        super.onResume();

        // Reloads the personal images from the first page when a refresh has been requested.
        if (((UserProfileModel) getModel()).isPersonalProfile() && AccountSettings.getShouldRefreshPersonalImages(view.getContext())) {
            ((UserProfileModel) getModel()).setCurrentImagesPage(1);
            ((UserProfileModel) getModel()).getImageFeedModels().clear();
            // Passing null takes the non-refresh path: the spinner is shown and no pull-to-refresh
            // layout is involved.
            pullProfileTabData(null);
            // The setting is cleared as soon as the request is issued, not when it succeeds, so
            // each refresh request triggers one reload.
            AccountSettings.setShouldRefreshPersonalImages(view.getContext(), false);
        }
    }

    @Override
    protected void deselectAllItems() {
        // Only the photos the model reports as selected are cleared, then the adapter redraws
        // once.
        for (FeedModel feedModel : model.getSelectedPersonalPhotos()) {
            ((ISelectableImageModel) feedModel).setSelected(false);
        }
        ((ProfileImagesAdapter) adapter).notifyDataSetChanged();
    }
}
