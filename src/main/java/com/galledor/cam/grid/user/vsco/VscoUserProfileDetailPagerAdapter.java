package com.galledor.cam.grid.user.vsco;

import android.view.LayoutInflater;

import co.galledor.vsn.api.MediasApi;

import com.galledor.cam.explore.detail.ExploreDetailPagerAdapter;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileDetailModel;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileSharedData;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileDetailActivity;
import com.galledor.cam.utility.VscoSecure;

/**
 * The pages of the brand profile's image detail. Near the end of the list it loads the next page
 * of the brand grid (MediasLoadSuccess / MediasLoadError); after a failed load it stops paging.
 */
public class VscoUserProfileDetailPagerAdapter extends ExploreDetailPagerAdapter
{
    private final MediasApi mediasApi;
    private boolean killed;

    public VscoUserProfileDetailPagerAdapter(VscoUserProfileDetailActivity activity,
                                             VscoUserProfileDetailModel model,
                                             MediasApi mediasApi)
    {
        super(activity, model, LayoutInflater.from(activity));
        this.mediasApi = mediasApi;
    }

    /**
     * Requests the page after the current one of the brand grid, unless paging was stopped.
     */
    @Override
    public void fetchMoreImages()
    {
        if (killed)
        {
            return;
        }
        currentlyFetchingMoreImages = true;
        mediasApi.fetchGridMedia(VscoSecure.getAuthToken(activity), ProfileUtils.VSCO_GRID_SITE_ID,
                VscoUserProfileSharedData.getInstance().getCurrentPage() + 1,
                new MediasLoadSuccess(this), new MediasLoadError(this));
    }

    /**
     * Called when a page came back: the next page may be requested again.
     */
    void checkForToken()
    {
        currentlyFetchingMoreImages = false;
    }

    /**
     * Stops paging after a failed load.
     */
    void kill()
    {
        killed = true;
        currentlyFetchingMoreImages = false;
    }

    @Override
    public void unsubscribeApi()
    {
        mediasApi.unsubscribe();
    }
}
