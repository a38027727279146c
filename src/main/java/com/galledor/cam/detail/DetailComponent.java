/*
 * Declares the activity-scoped Dagger component that injects the six detail activities. It depends
 * on ApplicationComponent and combines six screen modules with ApiModule.
 */
package com.galledor.cam.detail;

import com.galledor.cam.ApiModule;
import com.galledor.cam.ApplicationComponent;
import com.galledor.cam.article.ArticleImageDetailActivity;
import com.galledor.cam.article.ArticleImageDetailModule;
import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.explore.detail.ExploreDetailActivity;
import com.galledor.cam.explore.detail.ExploreDetailModule;
import com.galledor.cam.explore.search.image.SearchImageDetailActivity;
import com.galledor.cam.explore.search.image.SearchImageDetailModule;
import com.galledor.cam.grid.user.vsco.VscoUserProfileDetailModule;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileDetailActivity;

import dagger.Component;

/**
 * ActivityScope is what allows the scoped bindings from these modules to be kept once per
 * component instance.
 */
@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = {LibraryDetailModule.class,
        BinDetailModule.class, ExploreDetailModule.class, VscoUserProfileDetailModule.class,
        ArticleImageDetailModule.class, ApiModule.class, SearchImageDetailModule.class})
public interface DetailComponent {
    // Each overload takes one concrete activity type; a subclass passed here gets only the members
    // this overload knows of.
    void inject(LibraryDetailActivity activity);

    void inject(BinDetailActivity activity);

    void inject(ExploreDetailActivity activity);

    void inject(VscoUserProfileDetailActivity activity);

    void inject(ArticleImageDetailActivity activity);

    void inject(SearchImageDetailActivity activity);
}
