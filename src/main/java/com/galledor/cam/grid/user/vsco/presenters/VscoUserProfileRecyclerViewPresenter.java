/*
 * Drives the image list on a user's profile through MediasApi and a VscoUserProfileAdapter whose
 * backing list is the shared singleton's feed list. The UserProfileModel holds the loaded images,
 * the page counter and the pulling flag. A resume, a reconnect, a scroll to the bottom or a
 * pull-to-refresh each start loadImages only while no load is running. Results arrive in
 * ProfileImagesSuccessCallback or ProfileImagesErrorHandler, built with this presenter and the
 * optional refresh layout. initRecyclerView must run first, since setModel, clearItems and
 * onResume use the adapter.
 */
package com.galledor.cam.grid.user.vsco.presenters;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.MediasApi;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.explore.interfaces.IGridItemPresenter;
import com.galledor.cam.grid.user.vsco.adapters.VscoUserProfileAdapter;
import com.galledor.cam.grid.user.vsco.models.UserProfileModel;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileSharedData;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileRecyclerView;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.studio.quickview.IPhotoLongPressListener;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.VscoSecure;

public class VscoUserProfileRecyclerViewPresenter implements IGridItemPresenter, IRecyclerViewPresenter, IPhotoLongPressListener
{
    private static final String LOG_TAG = VscoUserProfileRecyclerViewPresenter.class.getSimpleName();
    /**
     * One API instance per presenter; both onDestroy and unsubscribeApi cancel its requests.
     */
    private MediasApi mediasApi = new MediasApi(new RestAdapterCache());
    UserProfileModel profileModel;
    VscoUserProfileRecyclerView recyclerView;
    IFeedModelAdapter adapter;

    public VscoUserProfileRecyclerViewPresenter(
            VscoUserProfileRecyclerView recyclerView,
            UserProfileModel profileModel)
    {
        this.recyclerView = recyclerView;
        this.profileModel = profileModel;
    }

    @Override public void initRecyclerView(RecyclerView view,
                                           PullToRefreshLayout layout,
                                           Context context)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        view.setLayoutManager(layoutManager);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The adapter gets its list from the shared singleton, which holds that list only weakly.
        // An earlier visit's images may still be in it: a new profile starts it empty, as its model.
        adapter = new VscoUserProfileAdapter(
                inflater, this,
                VscoUserProfileSharedData.getInstance().getFeedModels());
        adapter.clearFeedModels();
        view.setAdapter((VscoUserProfileAdapter) adapter);

        // The listener carries the layout so onPullToRefresh receives it and the refresh indicator
        // can be ended.
        layout.setOnRefreshListener(new ProfileRefreshListener(this, layout));
    }

    @Override public Parcelable getModel()
    {
        return profileModel;
    }

    /**
     * The adapter must exist and extend BaseRecyclerViewAdapter for the cast; notifyDataSetChanged
     * redraws the list after the bulk add.
     */
    @Override public void setModel(Parcelable model)
    {
        this.profileModel = (UserProfileModel) model;

        if(!profileModel.getImageFeedModels().isEmpty())
        {
            adapter.addFeedModels(profileModel.getImageFeedModels());
            ((BaseRecyclerViewAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onGridItemImageClicked(View imageView, FeedModel feedModel, int position)
    {
        // The position passed on is the item's adapter position.
        recyclerView.startDetailActivity(imageView, position);
    }

    @Override
    public void onGridItemTextClicked(FeedModel feedModel)
    {
        recyclerView.openUserGridActivity(feedModel.getSiteId(), false);
    }

    @Override public void onScrollToBottom()
    {
        if (!profileModel.isPullingImages()) {
            loadImages(null);
        }
    }

    @Override
    public void onPullToRefresh(PullToRefreshLayout layout)
    {
        if (!profileModel.isPullingImages()) {
            profileModel.setCurrentImagesPage(1);
            loadImages(layout);
        }
    }

    /**
     * Clears both the adapter's list and the model's image list, unlike the articles presenter,
     * whose clearItems leaves its model alone.
     */
    @Override public void clearItems()
    {
        adapter.clearFeedModels();
        profileModel.clearImagesFeedModels();
    }

    /**
     * totalItemCount holds the last visible position, and the check passes within the last six
     * items: with 30 images, position 24 gives 24 > 23, so it is true, and position 23 gives
     * false. With nothing visible the position is -1, which still passes when there are fewer than
     * six images (5 images: -1 > -2).
     */
    public boolean shouldPullMoreImages() {
        int totalItemCount = ((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();
        return (totalItemCount > profileModel.getImageFeedModels().size() - 7);
    }

    @Override
    public void onResume()
    {
        // The branches are exclusive: an empty model reloads from page 1; near the end, the next
        // load uses the page counter as it stands, without a reset, and the adapter is not
        // refilled on that call; otherwise an empty adapter is refilled from the model.
        if(profileModel.getImageFeedModels().isEmpty())
        {
            if(!profileModel.isPullingImages())
            {
                profileModel.setCurrentImagesPage(1);
                loadImages(null);
            }
        }
        else if(shouldPullMoreImages())
        {
            if(!profileModel.isPullingImages())
            {
                loadImages(null);
            }
        }
        else if(adapter.size() == 0)
        {
            adapter.addFeedModels(profileModel.getImageFeedModels());
        }
    }

    @Override public void onPause()
    {
    }

    @Override public void onDestroy()
    {
        // Only the request is cancelled; the adapter's list, which is the singleton's, keeps its
        // items.
        mediasApi.unsubscribe();
    }

    @Override public void onNetworkConnectionChanged(boolean isConnected)
    {
        // Acts only while no images are loaded; the no-internet view is shown on disconnect and
        // hidden on reconnect.
        if (profileModel.getImageFeedModels().isEmpty()) {
            if (isConnected && !profileModel.isPullingImages()) {
                profileModel.setCurrentImagesPage(1);
                loadImages(null);
            }
            recyclerView.showNoInternetView(!isConnected);
        }
    }

    private void loadImages(@Nullable PullToRefreshLayout layout)
    {
        // The flag is set first so that overlapping triggers see a load in progress; the offline
        // branch here clears it again.
        profileModel.setIsPullingImages(true);

        // The offline short-circuit applies only to pull-to-refresh; other loads call the API even
        // without a network.
        if (!NetworkUtils.isNetworkAvailable(recyclerView.getContext()) && layout != null) {
            recyclerView.showNoInternetView(true);
            layout.onRefreshingComplete();
            profileModel.setIsPullingImages(false);
        } else {

            // A first load from onResume or a reconnect (page 1, no layout) shows the spinner; a
            // refresh has its own indicator.
            if (profileModel.getCurrentImagesPage() == 1 && layout == null) //Do not show this spinner if loading more items.
            {
                recyclerView.showLoadingSpinner();
            }

            ProfileImagesSuccessCallback successCallback = new ProfileImagesSuccessCallback(this, layout);
            ProfileImagesErrorHandler errorHandler = new ProfileImagesErrorHandler(this, layout);

            // The request uses the current page counter.
            mediasApi.fetchGridMedia(
                    VscoSecure.getAuthToken(recyclerView.getContext()),
                    "113950",
                    profileModel.getCurrentImagesPage(),
                    successCallback, errorHandler);
        }
    }

    /**
     * Cancels requests the same way onDestroy does, for callers outside the lifecycle methods.
     */
    public void unsubscribeApi()
    {
        mediasApi.unsubscribe();
    }

    @Override public void onLongPressDown(String siteId)
    {
        recyclerView.displayQuickView(siteId);
    }

    @Override public void onLongPressReleased()
    {
        recyclerView.hideQuickView();
    }
}
