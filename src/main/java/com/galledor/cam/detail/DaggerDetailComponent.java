/*
 * Wires the six detail screens (library, bin, explore, user profile, article image and search
 * image) into one activity-scoped Dagger component. The Builder collects the modules, creating any
 * left unset, but requires the ApplicationComponent, and then passes itself to the private
 * constructor. The constructor runs initialize once. That method chains provider objects so that
 * activity, model and, for four screens, an API feed a pager adapter, those feed a presenter, and
 * the presenter feeds a members injector. Each inject overload hands its activity to the matching
 * injector. The four API providers all draw on one shared rest adapter cache provider, and the
 * scoped providers build nothing until their get() is first called.
 */
package com.galledor.cam.detail;

import android.view.LayoutInflater;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.CollectionsApi;
import co.galledor.vsn.api.FeedsApi;
import co.galledor.vsn.api.MediasApi;
import co.galledor.vsn.api.SearchApi;

import com.galledor.cam.ApiModule;
import com.galledor.cam.ApiModule_ProvidesCollectionsApiFactory;
import com.galledor.cam.ApiModule_ProvidesFeedsApiFactory;
import com.galledor.cam.ApiModule_ProvidesMediasApiFactory;
import com.galledor.cam.ApiModule_ProvidesSearchApiFactory;
import com.galledor.cam.ApplicationComponent;
import com.galledor.cam.article.ArticleImageDetailActivity;
import com.galledor.cam.article.ArticleImageDetailActivity_MembersInjector;
import com.galledor.cam.article.ArticleImageDetailModel;
import com.galledor.cam.article.ArticleImageDetailModel_Factory;
import com.galledor.cam.article.ArticleImageDetailModule;
import com.galledor.cam.article.ArticleImageDetailModule_ProvideArticleImageDetailActivityFactory;
import com.galledor.cam.article.ArticleImageDetailModule_ProvideFeedModelsFactory;
import com.galledor.cam.article.ArticleImageDetailModule_ProvideLayoutInflaterFactory;
import com.galledor.cam.article.ArticleImageDetailModule_ProvideStartIndexFactory;
import com.galledor.cam.article.ArticleImageDetailPagerAdapter;
import com.galledor.cam.article.ArticleImageDetailPagerAdapter_Factory;
import com.galledor.cam.article.ArticleImageDetailPresenter;
import com.galledor.cam.article.ArticleImageDetailPresenter_Factory;
import com.galledor.cam.explore.detail.ExploreDetailActivity;
import com.galledor.cam.explore.detail.ExploreDetailActivity_MembersInjector;
import com.galledor.cam.explore.detail.ExploreDetailModel;
import com.galledor.cam.explore.detail.ExploreDetailModule;
import com.galledor.cam.explore.detail.ExploreDetailModule_ProvideExploreDetailActivityFactory;
import com.galledor.cam.explore.detail.ExploreDetailModule_ProvideExploreDetailPresenterFactory;
import com.galledor.cam.explore.detail.ExploreDetailModule_ProvidesExploreDetailModelFactory;
import com.galledor.cam.explore.detail.ExploreDetailModule_ProvidesExploreDetailPagerAdapterFactory;
import com.galledor.cam.explore.detail.ExploreDetailPagerAdapter;
import com.galledor.cam.explore.detail.ExploreDetailPresenter;
import com.galledor.cam.explore.search.image.SearchImageDetailActivity;
import com.galledor.cam.explore.search.image.SearchImageDetailActivity_MembersInjector;
import com.galledor.cam.explore.search.image.SearchImageDetailModel;
import com.galledor.cam.explore.search.image.SearchImageDetailModule;
import com.galledor.cam.explore.search.image.SearchImageDetailModule_ProvideSearchImageDetailActivityFactory;
import com.galledor.cam.explore.search.image.SearchImageDetailModule_ProvideSearchImageDetailPresenterFactory;
import com.galledor.cam.explore.search.image.SearchImageDetailModule_ProvidesSearchImageDetailModelFactory;
import com.galledor.cam.explore.search.image.SearchImageDetailModule_ProvidesSearchImageDetailPagerAdapterFactory;
import com.galledor.cam.explore.search.image.SearchImageDetailPagerAdapter;
import com.galledor.cam.explore.search.image.SearchImageDetailPresenter;
import com.galledor.cam.grid.user.vsco.VscoUserProfileDetailModule;
import com.galledor.cam.grid.user.vsco.VscoUserProfileDetailModule_ProvideDetailActivityFactory;
import com.galledor.cam.grid.user.vsco.VscoUserProfileDetailModule_ProvideDetailModelFactory;
import com.galledor.cam.grid.user.vsco.VscoUserProfileDetailModule_ProvideDetailPagerAdapterFactory;
import com.galledor.cam.grid.user.vsco.VscoUserProfileDetailModule_ProvideDetailPresenterFactory;
import com.galledor.cam.grid.user.vsco.VscoUserProfileDetailPagerAdapter;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileDetailModel;
import com.galledor.cam.grid.user.vsco.presenters.VscoUserProfileDetailPresenter;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileDetailActivity;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileDetailActivity_MembersInjector;
import com.galledor.cam.utility.FeedModel;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

/**
 * Implements each DetailComponent inject method with one members injector per activity type;
 * everything those injectors need is reached through the Provider fields below.
 */
public final class DaggerDetailComponent implements DetailComponent {
    /**
     * These injectors are used by the inject overloads. Each is created in initialize from its
     * chain's presenter provider, so they are non-null only once the constructor has returned.
     */
    private MembersInjector<LibraryDetailActivity> libraryDetailActivityMembersInjector;
    private MembersInjector<BinDetailActivity> binDetailActivityMembersInjector;
    private MembersInjector<ExploreDetailActivity> exploreDetailActivityMembersInjector;
    private MembersInjector<VscoUserProfileDetailActivity>
            vscoUserProfileDetailActivityMembersInjector;
    private MembersInjector<ArticleImageDetailActivity>
            articleImageDetailActivityMembersInjector;
    private MembersInjector<SearchImageDetailActivity>
            searchImageDetailActivityMembersInjector;
    /**
     * Library chain: the activity and model come straight from LibraryDetailModule, then the pager
     * adapter and presenter are built from them; like the article chain, it reaches no API
     * provider.
     */
    private Provider<LibraryDetailActivity> libraryDetailActivity;
    private Provider<LibraryDetailModel> libraryDetailModel;
    private Provider<LibraryDetailPagerAdapter> libraryDetailPagerAdapter;
    private Provider<LibraryDetailPresenter> libraryDetailPresenter;
    private Provider<BinDetailActivity> binDetailActivity;
    private Provider<BinDetailModel> binDetailModel;
    /**
     * Shared by the collections, feeds, medias and search API providers, so all four obtain their
     * rest adapter from the same source.
     */
    private Provider<RestAdapterCache> restAdapterCache;
    private Provider<CollectionsApi> collectionsApi;
    private Provider<BinDetailPagerAdapter> binDetailPagerAdapter;
    private Provider<BinDetailPresenter> binDetailPresenter;
    private Provider<ExploreDetailActivity> exploreDetailActivity;
    private Provider<ExploreDetailModel> exploreDetailModel;
    private Provider<FeedsApi> feedsApi;
    private Provider<ExploreDetailPagerAdapter> exploreDetailPagerAdapter;
    private Provider<ExploreDetailPresenter> exploreDetailPresenter;
    private Provider<VscoUserProfileDetailActivity> vscoUserProfileDetailActivity;
    private Provider<VscoUserProfileDetailModel> vscoUserProfileDetailModel;
    private Provider<MediasApi> mediasApi;
    private Provider<VscoUserProfileDetailPagerAdapter> vscoUserProfileDetailPagerAdapter;
    private Provider<VscoUserProfileDetailPresenter> vscoUserProfileDetailPresenter;
    private Provider<ArticleImageDetailActivity> articleImageDetailActivity;
    /**
     * Inputs for the article image model, taken from ArticleImageDetailModule and passed into
     * ArticleImageDetailModel_Factory rather than into a module method.
     */
    private Provider<List<FeedModel>> feedModels;
    private Provider<Integer> startIndex;
    private Provider<ArticleImageDetailModel> articleImageDetailModel;
    private Provider<LayoutInflater> layoutInflater;
    private Provider<ArticleImageDetailPagerAdapter> articleImageDetailPagerAdapter;
    private Provider<ArticleImageDetailPresenter> articleImageDetailPresenter;
    private Provider<SearchImageDetailActivity> searchImageDetailActivity;
    private Provider<SearchImageDetailModel> searchImageDetailModel;
    private Provider<SearchApi> searchApi;
    private Provider<SearchImageDetailPagerAdapter> searchImageDetailPagerAdapter;
    private Provider<SearchImageDetailPresenter> searchImageDetailPresenter;

    /**
     * Private, so the only way in is Builder.build, which has already filled every module and
     * checked applicationComponent.
     */
    private DaggerDetailComponent(Builder builder) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null builder fails
        // at the first field read in initialize.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Starts a fresh builder; each component built from it keeps its own set of scoped instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider field in dependency order. Factories capture the provider references
     * they are given at create time, so a provider must be assigned before any later factory that
     * lists it; moving collectionsApi below binDetailPagerAdapter, for instance, would hand that
     * factory null. The raw MembersInjector casts on noOp() are what the unchecked suppression
     * covers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // ScopedProvider keeps the first object it builds and returns that same object on every
        // later get(). Within one component, the activity seen by the pager adapter and by the
        // presenter is therefore a single instance.
        this.libraryDetailActivity =
                ScopedProvider.create(
                        LibraryDetailModule_ProvideLibraryDetailActivityFactory.create(
                                builder.libraryDetailModule));

        this.libraryDetailModel =
                ScopedProvider.create(
                        LibraryDetailModule_ProvidesLibraryDetailModelFactory.create(
                                builder.libraryDetailModule));

        // Receives the module plus the activity and model providers, not their values; nothing is
        // resolved until the adapter itself is first requested.
        this.libraryDetailPagerAdapter =
                ScopedProvider.create(
                        LibraryDetailModule_ProvidesLibraryDetailPagerAdapterFactory.create(
                                builder.libraryDetailModule,
                                libraryDetailActivity,
                                libraryDetailModel));

        // Resolving the presenter pulls the whole chain: its first get() builds or reuses the
        // activity, model and pager adapter. Because the adapter draws on the same scoped activity
        // and model, both hold identical instances.
        this.libraryDetailPresenter =
                ScopedProvider.create(
                        LibraryDetailModule_ProvideLibraryDetailPresenterFactory.create(
                                builder.libraryDetailModule,
                                libraryDetailActivity,
                                libraryDetailModel,
                                libraryDetailPagerAdapter));

        // The noOp injector stands for the activity's supertypes, which contribute no injected
        // members, so only the members fed from the presenter provider are set.
        this.libraryDetailActivityMembersInjector =
                LibraryDetailActivity_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(), libraryDetailPresenter);

        this.binDetailActivity =
                ScopedProvider.create(
                        BinDetailModule_ProvideBinDetailActivityFactory.create(
                                builder.binDetailModule));

        this.binDetailModel =
                ScopedProvider.create(
                        BinDetailModule_ProvidesBinDetailModelFactory.create(
                                builder.binDetailModule));

        // Built from this component and the builder rather than from a module factory. It is not
        // wrapped in ScopedProvider here, so whether repeated get() calls return one cache is up
        // to RestAdapterCacheFactory.
        this.restAdapterCache =
                new RestAdapterCacheFactory(this, builder);

        // Each API provider is scoped on its own, so the bin chain's CollectionsApi is one
        // instance per component however many times it is requested.
        this.collectionsApi =
                ScopedProvider.create(
                        ApiModule_ProvidesCollectionsApiFactory.create(
                                builder.apiModule, restAdapterCache));

        // Trace for inject(BinDetailActivity): the injector asks binDetailPresenter, which asks
        // this adapter, which asks binDetailActivity, binDetailModel and collectionsApi, and
        // collectionsApi in turn asks restAdapterCache. The presenter then reuses each scoped
        // result.
        this.binDetailPagerAdapter =
                ScopedProvider.create(
                        BinDetailModule_ProvidesBinDetailPagerAdapterFactory.create(
                                builder.binDetailModule,
                                binDetailActivity,
                                binDetailModel,
                                collectionsApi));

        this.binDetailPresenter =
                ScopedProvider.create(
                        BinDetailModule_ProvideBinDetailPresenterFactory.create(
                                builder.binDetailModule,
                                binDetailActivity,
                                binDetailModel,
                                binDetailPagerAdapter));


        this.binDetailActivityMembersInjector =
                BinDetailActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
                        binDetailPresenter);

        this.exploreDetailActivity =
                ScopedProvider.create(
                        ExploreDetailModule_ProvideExploreDetailActivityFactory.create(
                                builder.exploreDetailModule));

        this.exploreDetailModel =
                ScopedProvider.create(
                        ExploreDetailModule_ProvidesExploreDetailModelFactory.create(
                                builder.exploreDetailModule));

        // Same pattern as collectionsApi: the explore chain gets its FeedsApi from ApiModule over
        // the shared cache provider.
        this.feedsApi =
                ScopedProvider.create(
                        ApiModule_ProvidesFeedsApiFactory.create(
                                builder.apiModule, restAdapterCache));

        this.exploreDetailPagerAdapter =
                ScopedProvider.create(
                        ExploreDetailModule_ProvidesExploreDetailPagerAdapterFactory.create(
                                builder.exploreDetailModule,
                                exploreDetailActivity,
                                exploreDetailModel,
                                feedsApi));

        this.exploreDetailPresenter =
                ScopedProvider.create(
                        ExploreDetailModule_ProvideExploreDetailPresenterFactory.create(
                                builder.exploreDetailModule,
                                exploreDetailActivity,
                                exploreDetailModel,
                                exploreDetailPagerAdapter));


        this.exploreDetailActivityMembersInjector =
                ExploreDetailActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
                        exploreDetailPresenter);

        this.vscoUserProfileDetailActivity =
                ScopedProvider.create(
                        VscoUserProfileDetailModule_ProvideDetailActivityFactory.create(
                                builder.vscoUserProfileDetailModule));

        this.vscoUserProfileDetailModel =
                ScopedProvider.create(
                        VscoUserProfileDetailModule_ProvideDetailModelFactory.create(
                                builder.vscoUserProfileDetailModule));

        this.mediasApi =
                ScopedProvider.create(
                        ApiModule_ProvidesMediasApiFactory.create(
                                builder.apiModule, restAdapterCache));

        this.vscoUserProfileDetailPagerAdapter =
                ScopedProvider.create(
                        VscoUserProfileDetailModule_ProvideDetailPagerAdapterFactory.create(
                                builder.vscoUserProfileDetailModule,
                                vscoUserProfileDetailActivity,
                                vscoUserProfileDetailModel,
                                mediasApi));

        this.vscoUserProfileDetailPresenter =
                ScopedProvider.create(
                        VscoUserProfileDetailModule_ProvideDetailPresenterFactory.create(
                                builder.vscoUserProfileDetailModule,
                                vscoUserProfileDetailActivity,
                                vscoUserProfileDetailModel,
                                vscoUserProfileDetailPagerAdapter));


        this.vscoUserProfileDetailActivityMembersInjector =
                VscoUserProfileDetailActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
                        vscoUserProfileDetailPresenter);

        // The article chain differs from the others. Its model, pager adapter and presenter come
        // from their own classes' factories instead of module methods, and the module supplies
        // only the activity, feed list, start index and layout inflater.
        this.articleImageDetailActivity =
                ScopedProvider.create(
                        ArticleImageDetailModule_ProvideArticleImageDetailActivityFactory.create(
                                builder.articleImageDetailModule));

        this.feedModels =
                ScopedProvider.create(
                        ArticleImageDetailModule_ProvideFeedModelsFactory.create(
                                builder.articleImageDetailModule));

        this.startIndex =
                ScopedProvider.create(
                        ArticleImageDetailModule_ProvideStartIndexFactory.create(
                                builder.articleImageDetailModule));

        // Built once per component from the scoped feed list and start index, and shared by the
        // pager adapter and presenter below.
        this.articleImageDetailModel =
                ScopedProvider.create(
                        ArticleImageDetailModel_Factory.create(
                                feedModels, startIndex));

        // Depends on the article activity provider, so it must be assigned after
        // articleImageDetailActivity; the inflater it yields is kept for the component's lifetime.
        this.layoutInflater =
                ScopedProvider.create(
                        ArticleImageDetailModule_ProvideLayoutInflaterFactory.create(
                                builder.articleImageDetailModule, articleImageDetailActivity));

        // The leading noOp injector means the adapter gets no members injected after construction;
        // all of its inputs arrive through the constructor factory.
        this.articleImageDetailPagerAdapter =
                ScopedProvider.create(
                        ArticleImageDetailPagerAdapter_Factory.create(
                                (MembersInjector) MembersInjectors.noOp(),
                                articleImageDetailActivity,
                                articleImageDetailModel,
                                layoutInflater));

        this.articleImageDetailPresenter =
                ScopedProvider.create(
                        ArticleImageDetailPresenter_Factory.create(
                                (MembersInjector) MembersInjectors.noOp(),
                                articleImageDetailActivity,
                                articleImageDetailModel,
                                articleImageDetailPagerAdapter));


        this.articleImageDetailActivityMembersInjector =
                ArticleImageDetailActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
                        articleImageDetailPresenter);

        this.searchImageDetailActivity =
                ScopedProvider.create(
                        SearchImageDetailModule_ProvideSearchImageDetailActivityFactory.create(
                                builder.searchImageDetailModule));

        this.searchImageDetailModel =
                ScopedProvider.create(
                        SearchImageDetailModule_ProvidesSearchImageDetailModelFactory.create(
                                builder.searchImageDetailModule));

        // Last of the four API providers, again scoped on its own but drawing on the same
        // restAdapterCache.
        this.searchApi =
                ScopedProvider.create(
                        ApiModule_ProvidesSearchApiFactory.create(
                                builder.apiModule, restAdapterCache));

        this.searchImageDetailPagerAdapter =
                ScopedProvider.create(
                        SearchImageDetailModule_ProvidesSearchImageDetailPagerAdapterFactory.create(
                                builder.searchImageDetailModule,
                                searchImageDetailActivity,
                                searchImageDetailModel,
                                searchApi));

        this.searchImageDetailPresenter =
                ScopedProvider.create(
                        SearchImageDetailModule_ProvideSearchImageDetailPresenterFactory.create(
                                builder.searchImageDetailModule,
                                searchImageDetailActivity,
                                searchImageDetailModel,
                                searchImageDetailPagerAdapter));


        this.searchImageDetailActivityMembersInjector =
                SearchImageDetailActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
                        searchImageDetailPresenter);

    }


    /**
     * Injecting a second activity of the same type through the same component hands it the
     * already-built scoped presenter, not a new one.
     */
    @Override
    public void inject(LibraryDetailActivity activity) {
        libraryDetailActivityMembersInjector.injectMembers(activity);
    }


    @Override
    public void inject(BinDetailActivity activity) {
        binDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ExploreDetailActivity activity) {
        exploreDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VscoUserProfileDetailActivity activity) {
        vscoUserProfileDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ArticleImageDetailActivity activity) {
        articleImageDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SearchImageDetailActivity activity) {
        searchImageDetailActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the modules and the ApplicationComponent dependency. Every setter rejects null and
     * returns the builder, so calls can be chained.
     */
    public static final class Builder {
        LibraryDetailModule libraryDetailModule;
        BinDetailModule binDetailModule;
        ExploreDetailModule exploreDetailModule;
        VscoUserProfileDetailModule vscoUserProfileDetailModule;
        ArticleImageDetailModule articleImageDetailModule;
        ApiModule apiModule;
        SearchImageDetailModule searchImageDetailModule;
        /**
         * The only required value: build throws if it is still null, while every module has a
         * default.
         */
        ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Fills each unset module with a new default instance, then checks applicationComponent
         * last. A missing dependency therefore fails with IllegalStateException after the defaults
         * have already been assigned on this builder.
         */
        public DetailComponent build() {
            if (libraryDetailModule == null) {
                this.libraryDetailModule = new LibraryDetailModule();
            }
            if (binDetailModule == null) {
                this.binDetailModule = new BinDetailModule();
            }
            if (exploreDetailModule == null) {
                this.exploreDetailModule = new ExploreDetailModule();
            }
            if (vscoUserProfileDetailModule == null) {
                this.vscoUserProfileDetailModule = new VscoUserProfileDetailModule();
            }
            if (articleImageDetailModule == null) {
                this.articleImageDetailModule = new ArticleImageDetailModule();
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (searchImageDetailModule == null) {
                this.searchImageDetailModule = new SearchImageDetailModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            // The module factories capture the module objects during construction, so replacing a
            // module on this builder afterwards does not change them. The builder itself is also
            // passed on to RestAdapterCacheFactory.
            return new DaggerDetailComponent(this);
        }

        /**
         * Supplying a module replaces the default that build would otherwise create; null is
         * rejected at once with NullPointerException instead of falling back to a default.
         */
        public Builder libraryDetailModule(LibraryDetailModule libraryDetailModule) {
            if (libraryDetailModule == null) {
                throw new NullPointerException("libraryDetailModule");
            }
            this.libraryDetailModule = libraryDetailModule;
            return this;
        }

        public Builder binDetailModule(BinDetailModule binDetailModule) {
            if (binDetailModule == null) {
                throw new NullPointerException("binDetailModule");
            }
            this.binDetailModule = binDetailModule;
            return this;
        }

        public Builder exploreDetailModule(ExploreDetailModule exploreDetailModule) {
            if (exploreDetailModule == null) {
                throw new NullPointerException("exploreDetailModule");
            }
            this.exploreDetailModule = exploreDetailModule;
            return this;
        }

        public Builder vscoUserProfileDetailModule(VscoUserProfileDetailModule vscoUserProfileDetailModule) {
            if (vscoUserProfileDetailModule == null) {
                throw new NullPointerException("vscoUserProfileDetailModule");
            }
            this.vscoUserProfileDetailModule = vscoUserProfileDetailModule;
            return this;
        }

        public Builder articleImageDetailModule(ArticleImageDetailModule articleImageDetailModule) {
            if (articleImageDetailModule == null) {
                throw new NullPointerException("articleImageDetailModule");
            }
            this.articleImageDetailModule = articleImageDetailModule;
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            if (apiModule == null) {
                throw new NullPointerException("apiModule");
            }
            this.apiModule = apiModule;
            return this;
        }

        public Builder searchImageDetailModule(SearchImageDetailModule searchImageDetailModule) {
            if (searchImageDetailModule == null) {
                throw new NullPointerException("searchImageDetailModule");
            }
            this.searchImageDetailModule = searchImageDetailModule;
            return this;
        }

        /**
         * Must be called before build. Passing null throws here, while never calling it makes
         * build throw IllegalStateException.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
