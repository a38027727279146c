/*
 * Supplies the bin detail activity and the model, adapter and presenter built on it, each at
 * activity scope. The model's data source is chosen by the navigation flag when the model is first
 * provided. The presenter is built from the activity, model and adapter. CollectionsApi is not
 * provided here, so the component graph must supply it.
 */
package com.galledor.cam.detail;

import android.view.LayoutInflater;

import co.galledor.vsn.api.CollectionsApi;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.librarybin.BinDetailSharedData;
import com.galledor.cam.studio.models.SavedImagesSharedData;

import dagger.Module;
import dagger.Provides;

@Module
public class BinDetailModule
{
    private BinDetailActivity activity;

    /**
     * Leaves activity null, which makes provideBinDetailActivity return null and the factory for
     * it throw.
     */
    public BinDetailModule()
    {

    }

    public BinDetailModule(BinDetailActivity activity)
    {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public BinDetailActivity provideBinDetailActivity()
    {
        return this.activity;
    }

    @Provides
    @ActivityScope
    public BinDetailPresenter provideBinDetailPresenter(
        BinDetailActivity activity, BinDetailModel model,
        BinDetailPagerAdapter adapter)
    {
        return new BinDetailPresenter(activity, model, adapter);
    }

    @Provides
    @ActivityScope
    public BinDetailModel providesBinDetailModel()
    {
        // The flag is read only when the model is first created; changing the flag later does not
        // switch this model's data source.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            return new BinDetailModel(
                    SavedImagesSharedData.getInstance().getSavedImagesOfCurrentFilter(),
                    SavedImagesSharedData.getInstance().getDetailStartPosition());
        } else {
            return new BinDetailModel(BinDetailSharedData.getInstance().getImageModels(),
                    BinDetailSharedData.getInstance().getPublishedImages(),
                    BinDetailSharedData.getInstance().getNotPublishedImages(),
                    BinDetailSharedData.getInstance().getScrollIndex());
        }
    }

    @ActivityScope
    @Provides
    public BinDetailPagerAdapter providesBinDetailPagerAdapter(BinDetailActivity activity, BinDetailModel model, CollectionsApi
            collectionsApi)
    {
        // The inflater is taken from the activity so pages inflate with its context and theme.
        LayoutInflater inflater = LayoutInflater.from(activity);
        return new BinDetailPagerAdapter(activity, model, collectionsApi, inflater);
    }
}
