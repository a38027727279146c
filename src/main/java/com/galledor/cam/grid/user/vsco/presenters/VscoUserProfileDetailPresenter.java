/*
 * Presents the profile detail pager as an ExploreDetailPresenter, differing only in where the
 * scroll index goes: setScrollIndex writes it to the process-wide VscoUserProfileSharedData
 * singleton, from which any screen can read it back through getScrollIndex.
 */
package com.galledor.cam.grid.user.vsco.presenters;

import com.galledor.cam.explore.detail.ExploreDetailPresenter;
import com.galledor.cam.grid.user.vsco.VscoUserProfileDetailPagerAdapter;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileDetailModel;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileSharedData;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileDetailActivity;

public class VscoUserProfileDetailPresenter extends ExploreDetailPresenter
{
    public VscoUserProfileDetailPresenter(VscoUserProfileDetailActivity activity,
                                          VscoUserProfileDetailModel model,
                                          VscoUserProfileDetailPagerAdapter adapter)
    {
        super(activity, model, adapter);
    }

    /**
     * The singleton is a static instance, so the value outlives this presenter and its activity.
     */
    @Override public void setScrollIndex(int scrollIndex)
    {
        VscoUserProfileSharedData.getInstance().setScrollIndex(scrollIndex);
    }
}
