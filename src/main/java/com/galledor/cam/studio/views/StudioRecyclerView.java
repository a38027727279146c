package com.galledor.cam.studio.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.detail.LibraryDetailActivity;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.studio.models.StudioModel;
import com.galledor.cam.studio.presenters.StudioRecyclerViewPresenter;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * This is the content of the Studio view.
 */
public class StudioRecyclerView extends VscoRecyclerViewContainer
{
    private static final String TAG = StudioRecyclerView.class.getSimpleName();

    @Override
    protected void initPresenter()
    {
        presenter = new StudioRecyclerViewPresenter(this, new StudioModel());
    }

    @Override
    protected void initLayout()
    {
        super.initLayout();
        ((StudioRecyclerViewPresenter) presenter).initializeSelectionMenu();
        // Pull-to-refresh is both disabled and detached here, unlike in SavedImagesRecyclerView.
        pullToRefreshLayout.setEnabled(false);
        pullToRefreshLayout.setOnRefreshListener(null);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.studio_view;
    }

    public StudioRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The extra keys must match what LibraryDetailActivity reads. imageMd5 goes under
     * "copiedImageId", serverId under "com.galledor.cam.IMAGE_ID", and tid under "position".
     */
    public void startDetailActivity(View v, String serverId, String imageMd5, int tid)
    {
        Intent intent = new Intent(v.getContext(), LibraryDetailActivity.class);
        intent.putExtra("copiedImageId", imageMd5);
        intent.putExtra("com.galledor.cam.IMAGE_ID", serverId);
        intent.putExtra("position", tid);
        v.getContext().startActivity(intent);
        // The cast requires v's context to be an Activity. The transition is set right after
        // startActivity.
        Utility.setTransition((Activity) v.getContext(), Utility.Side.None, false);
    }

    /**
     * Opens the private profile of the signed-in user.
     */
    public void openPrivateProfile()
    {
        ((NavigationBaseActivity) getContext()).pushNavigationPageToStack(UserProfileFragment.newInstance(
                AccountSettings.getSiteId(getContext()),
                null,
                UserProfileFragment.TabDestination.IMAGES,
                true));
    }

    /**
     * This is just a pass through method to pass messages down to the presenter, for convenience.
     */
    public void handleThumbnailBroadcast(String imageFileName, String thumbnailPath, CachedSize cachedSize, boolean shouldRemoveSelection)
    {
        ((StudioRecyclerViewPresenter) presenter).handleThumbnailBroadcast(imageFileName, thumbnailPath, cachedSize, shouldRemoveSelection);
    }

    public void handleDeleteBroadcast(String imageFileName)
    {
        ((StudioRecyclerViewPresenter) presenter).handleDeleteBroadcast(imageFileName);
    }

    /**
     * The photo's sync status has been  updated.
     */
    public void updatePhotoSyncInformation(String imageFileName)
    {
        ((StudioRecyclerViewPresenter) presenter).updatePhotoSyncInformation(imageFileName);
    }

    public void handleNewImageBroadcast(String imageFileName)
    {
        ((StudioRecyclerViewPresenter) presenter).handleNewImageBroadcast(imageFileName);
    }

    /**
     * Passes a back press to the presenter and returns whether it was handled.
     */
    public boolean onBackPressed()
    {
        return ((StudioRecyclerViewPresenter) presenter).onBackPressed();
    }

    /**
     * A filter change reloads photos for the filter that is now selected.
     */
    public void onFilterStateUpdated()
    {
        ((StudioRecyclerViewPresenter) presenter).getPhotosForSelectedFilter();
    }
}
