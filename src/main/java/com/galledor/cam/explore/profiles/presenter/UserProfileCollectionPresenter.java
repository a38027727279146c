/*
 * Presents the collections tab of a user profile. It loads pages of collection media into the
 * shared profile model, builds the grid adapter and manages photo selection on the personal
 * profile. pullProfileTabData sets the pulling flag and hands the presenter and the optional
 * refresh layout to CollectionsMediaSuccess and CollectionsMediaError. Those callbacks update the
 * model and view and clear the flag. Deletion goes through CollectionSelectionMenuPresenter, which
 * uses this collectionsApi and then calls back into removeSelectedItemsFromRecyclerView.
 */
package com.galledor.cam.explore.profiles.presenter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import co.galledor.vsn.SimpleVsnSuccess;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.api.CollectionsApi;
import co.galledor.vsn.api.FollowsApi;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.explore.interfaces.IGridItemPresenter;
import com.galledor.cam.explore.profiles.adapters.ProfileCollectionAdapter;
import com.galledor.cam.explore.profiles.models.ISelectableImageModel;
import com.galledor.cam.explore.profiles.models.PersonalProfileSharedData;
import com.galledor.cam.explore.profiles.models.UserProfileSharedData;
import com.galledor.cam.explore.profiles.views.ProfileCollectionRecyclerView;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.VscoSecure;

import java.util.Iterator;
import java.util.List;

public class UserProfileCollectionPresenter extends BaseUserProfileTabPresenter implements IGridItemPresenter {

    /**
     * Package-private so CollectionSelectionMenuPresenter can send delete requests through it.
     * Both APIs share the inherited cache and are unsubscribed together.
     */
    final CollectionsApi collectionsApi = new CollectionsApi(cache);
    private final FollowsApi followsApi = new FollowsApi(cache);


    public UserProfileCollectionPresenter(VscoRecyclerViewContainer view, String siteId, String profileName, boolean isPersonalProfile) {
        super(view, siteId, profileName, isPersonalProfile);
    }

    @Override
    public void clearItems() {
        model.clearCollectionsFeedModels();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView, PullToRefreshLayout layout, Context context) {
        super.initRecyclerView(recyclerView, layout, context);
        // The model passed here is the one the load callbacks fill, so their changes appear when
        // the adapter is notified.
        adapter = new ProfileCollectionAdapter((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, this, this, this, followsApi, model);
        recyclerView.setAdapter((ProfileCollectionAdapter) adapter);
    }

    @Override
    protected void pullProfileTabData(@Nullable final PullToRefreshLayout swipeRefreshLayout) {
        final Context context = view.getContext();
        // Personal profiles take the collection id from the personal shared data, other profiles from the user profile shared data.
        final String collectionId = model.isPersonalProfile() ? PersonalProfileSharedData.getInstance(context).getCollectionId(context) :
                UserProfileSharedData.getInstance().getCollectionId(model.getUserId(), model.getUserName());

        // With no user id or no collection id there is nothing to request, so the method returns
        // early. A pending refresh is ended so its indicator stops. Unlike the images and journal
        // tabs, no error state is shown and the pulling flag is not touched.
        if (model.getUserId() == null || collectionId == null) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.onRefreshingComplete();
            }
            return;
        }

        // The flag is set before the network check so any other load request sees this one in
        // progress. The offline branch below resets it.
        model.setIsPullingCollections(true);

        // This offline shortcut applies only to refreshes. A load without a layout is sent anyway,
        // and CollectionsMediaError's network handler then shows the no-internet view.
        if (!NetworkUtils.isNetworkAvailable(view.getContext()) && swipeRefreshLayout != null) {
            view.showNoInternetView(true);
            swipeRefreshLayout.onRefreshingComplete();
            model.setIsPullingCollections(false);
            return;
        }

        // Only non-refresh loads show the spinner. A refresh is ended through the layout by the
        // callbacks instead.
        if (swipeRefreshLayout == null) {
            view.showLoadingSpinner();
        }

        CollectionsMediaSuccess success = new CollectionsMediaSuccess(this, context, swipeRefreshLayout);
        CollectionsMediaError error = new CollectionsMediaError(this, swipeRefreshLayout);


        // The request asks for the model's current collections page. CollectionsMediaSuccess
        // increments that page after each response.
        collectionsApi.getCollectionsMediaList(VscoSecure.getAuthToken(context), collectionId, model.getCurrentCollectionsPage(), success, error);
    }


    @Override
    protected void unsubscribeApi() {
        followsApi.unsubscribe();
        collectionsApi.unsubscribe();
    }

    @Override
    protected List<FeedModel> getFeedModels() {
        return model.getCollectionsFeedModels();
    }

    @Override
    protected boolean getIsPulling() {
        return model.isPullingCollections();
    }

    @Override
    protected void setCurrentPage(int page) {
        model.setCurrentCollectionsPage(page);
    }

    @Override
    public void onGridItemImageClicked(View v, FeedModel feedModel, int position) {
        // This branch runs on a personal profile when the activity reports section 1. There a tap
        // updates the selection menu instead of opening the detail view. The menu is shown and the
        // joystick hidden while any collection photo is selected. With no selection, the menu is
        // hidden and the joystick restored. Both casts require the view's context to be a
        // NavigationBaseActivity.
        if (model.isPersonalProfile() && ((NavigationBaseActivity) v.getContext()).getCurrentSection() == 1) {
            if (model.getSelectedCollectionPhotos().isEmpty()) {
                selectionMenuView.hide();
                ((NavigationBaseActivity) v.getContext()).showJoystickWithoutAnimation();
            } else {
                selectionMenuView.show();
                ((NavigationBaseActivity) v.getContext()).hideJoystickWithoutAnimation();
            }
        } else {
            ((ProfileCollectionRecyclerView) view).openDetailView(feedModel);

        }
    }

    @Override
    public void onGridItemTextClicked(FeedModel feedModel) {
        ((ProfileCollectionRecyclerView) view).openUserGridActivity(feedModel.getSiteId(), false, false); // open the personal/user grid
    }

    @Override
    public PersonalProfileSelectionMenuPresenter getSelectionMenuPresenter() {
        // A new success and error pair is built on each call. A failed delete is reported through
        // CollectionSelectionError.
        VsnSuccess selectionSuccessListener = new SimpleVsnSuccess<>();
        CollectionSelectionError selectionErrorListener = new CollectionSelectionError(this);

        return new CollectionSelectionMenuPresenter(this,
                selectionSuccessListener, selectionErrorListener);
    }

    @Override
    public void clearSelectedItems() {
        // The method walks the whole collections list, not just the selection. Every model must
        // implement ISelectableImageModel, or the cast throws.
        for (FeedModel feedModel : model.getCollectionsFeedModels()) {
            if (((ISelectableImageModel) feedModel).isSelected()) {
                ((ISelectableImageModel) feedModel).setSelected(false);
            }
        }
        ((BaseRecyclerViewAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    protected void removeSelectedItemsFromRecyclerView() {
        // Removal goes through the iterator so the list can shrink while it is walked. Removing
        // through the list inside a for-each loop would throw ConcurrentModificationException.
        Iterator<FeedModel> feedModelIterator = model.getCollectionsFeedModels().listIterator();
        while (feedModelIterator.hasNext()) {
            if (((ISelectableImageModel) feedModelIterator.next()).isSelected()) {
                feedModelIterator.remove();
            }
        }
        ((ProfileCollectionAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    protected void deselectAllItems() {
        // Only the photos the model reports as selected are touched, then the grid is redrawn
        // once.
        for (FeedModel feedModel : model.getSelectedCollectionPhotos()) {
            ((ISelectableImageModel) feedModel).setSelected(false);
        }
        ((ProfileCollectionAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void initializeSelectionMenu() {
        super.initializeSelectionMenu();
        // Collections only support deletion, so the edit button set up by the base menu is hidden.
        selectionMenuView.hideEditButton();
    }
}
