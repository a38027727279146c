/*
 * Supplies the library detail objects for one activity: the activity itself, a new model, an
 * adapter built from the activity and model, and a presenter built from all three. Every binding
 * carries ActivityScope.
 */
package com.galledor.cam.detail;

import android.view.LayoutInflater;

import com.galledor.cam.dagger2.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LibraryDetailModule {
    private LibraryDetailActivity activity;

    /**
     * With this constructor the activity stays null, so provideLibraryDetailActivity returns null
     * and its factory throws a NullPointerException.
     */
    public LibraryDetailModule() { }

    public LibraryDetailModule(LibraryDetailActivity activity) {
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    public LibraryDetailActivity provideLibraryDetailActivity() {
        return activity;
    }

    @ActivityScope
    @Provides
    public LibraryDetailModel providesLibraryDetailModel() {
        return new LibraryDetailModel();
    }

    @ActivityScope
    @Provides
    public LibraryDetailPagerAdapter providesLibraryDetailPagerAdapter(LibraryDetailActivity activity, LibraryDetailModel model) {
        // The inflater comes from the activity, so pages are inflated with the activity's context.
        LayoutInflater inflater = LayoutInflater.from(activity);
        return new LibraryDetailPagerAdapter(activity, model, inflater);
    }

    @ActivityScope
    @Provides
    public LibraryDetailPresenter provideLibraryDetailPresenter(LibraryDetailActivity activity, LibraryDetailModel model, LibraryDetailPagerAdapter adapter) {
        return new LibraryDetailPresenter(activity, model, adapter);
    }

}
