/*
 * Dagger module for the brand profile's image detail screen. The activity given to the constructor
 * is provided as it is. The model is filled from the feed list and scroll index of the
 * VscoUserProfileSharedData singleton. The pager adapter is built from the activity, the model and
 * a MediasApi taken from the rest of the graph, and the presenter from the activity, the model and
 * the adapter. The shared data must hold the profile's images before the component is asked for
 * the model.
 */
package com.galledor.cam.grid.user.vsco;

import co.galledor.vsn.api.MediasApi;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileDetailModel;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileSharedData;
import com.galledor.cam.grid.user.vsco.presenters.VscoUserProfileDetailPresenter;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileDetailActivity;

import dagger.Provides;

/**
 * Wires the brand profile's detail activity, model, pager adapter and presenter. Each is made once
 * per activity-scoped component.
 */
@dagger.Module
public class VscoUserProfileDetailModule
{
    private VscoUserProfileDetailActivity activity;

    /**
     * Leaves activity null. Its factory then throws when the activity is requested.
     */
    public VscoUserProfileDetailModule()
    {
    }

    public VscoUserProfileDetailModule(VscoUserProfileDetailActivity activity)
    {
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    public VscoUserProfileDetailActivity provideDetailActivity()
    {
        return activity;
    }

    /**
     * Shares the profile's image list and the index of the image tapped.
     */
    @ActivityScope
    @Provides
    public VscoUserProfileDetailModel provideDetailModel()
    {
        // Reads the singleton when the model is provided, so the model gets the list and index it
        // holds at that moment; the list is passed on as the singleton returns it.
        return new VscoUserProfileDetailModel(VscoUserProfileSharedData.getInstance().getFeedModels(),
                VscoUserProfileSharedData.getInstance().getScrollIndex());
    }

    @ActivityScope
    @Provides
    public VscoUserProfileDetailPagerAdapter provideDetailPagerAdapter(VscoUserProfileDetailActivity activity,
                                                                       VscoUserProfileDetailModel model,
                                                                       MediasApi mediasApi)
    {
        // Receives the activity and model from the providers above, so within one component the
        // adapter and the presenter share one model instance.
        return new VscoUserProfileDetailPagerAdapter(activity, model, mediasApi);
    }

    @ActivityScope
    @Provides
    public VscoUserProfileDetailPresenter provideDetailPresenter(VscoUserProfileDetailActivity activity,
                                                                 VscoUserProfileDetailModel model,
                                                                 VscoUserProfileDetailPagerAdapter adapter)
    {
        return new VscoUserProfileDetailPresenter(activity, model, adapter);
    }
}
