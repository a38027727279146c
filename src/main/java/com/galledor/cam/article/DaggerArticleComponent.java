/*
 * Wires the article screen's dependencies: builder() collects the modules, build() checks them and
 * calls the private constructor, and initialize chains the providers restAdapterCache, articlesApi
 * and articleModel, then pairs articleModel with articleView in articlePresenter. Each inject call
 * passes its target to a members injector, which draws from the presenter and journal-viewed event
 * providers. The providers are made once per component, so every inject through one component
 * shares its scoped instances.
 */
package com.galledor.cam.article;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.ArticlesApi;

import com.galledor.cam.ApiModule;
import com.galledor.cam.ApiModule_ProvidesArticlesApiFactory;
import com.galledor.cam.ApplicationComponent;
import com.galledor.cam.analytics.events.ContentJournalViewedEvent;
import com.galledor.cam.analytics.events.ContentJournalViewedEvent_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Wires ArticleComponent. The model and the view are scoped, so one component gives the activity
 * or fragment a single model and view; the presenter and the journal-viewed event are built fresh
 * for each injection.
 */
public final class DaggerArticleComponent implements ArticleComponent {
    /**
     * Assigned first in initialize because the articlesApi factory takes it.
     */
    private Provider<RestAdapterCache> restAdapterCache;
    /**
     * Wrapped in ScopedProvider, so the first get builds the api and later gets on this component
     * return that same object.
     */
    private Provider<ArticlesApi> articlesApi;
    private Provider<ArticleModel> articleModel;
    private Provider<ArticlePresenter.IArticleView> articleView;
    private Provider<ArticlePresenter> articlePresenter;
    private Provider<ContentJournalViewedEvent> contentJournalViewedEvent;
    /**
     * Built from articlePresenter and contentJournalViewedEvent, so these two must be assigned
     * before it.
     */
    private MembersInjector<ArticleActivity> articleActivityMembersInjector;
    private MembersInjector<ArticleFragment> articleFragmentMembersInjector;

    /**
     * Reached only through Builder.build, after its checks; the assert runs only when the JVM has
     * assertions enabled.
     */
    private DaggerArticleComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * The only way to get a component: set the modules on the returned builder, then call build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory keeps the providers it is given, so a provider is assigned before any factory
     * that takes it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Takes both this component and the builder, so it is made here rather than inside the
        // builder.
        this.restAdapterCache = new ArticleRestAdapterCacheFactory(this, builder);

        this.articlesApi =
                ScopedProvider.create(
                        ApiModule_ProvidesArticlesApiFactory.create(
                                builder.apiModule, restAdapterCache));

        // Scoped over the scoped api, so one component gives one model, which every presenter it
        // makes shares.
        this.articleModel =
                ScopedProvider.create(
                        ArticleModule_ProvidesArticleModelFactory.create(
                                builder.articleModule, articlesApi));

        this.articleView =
                ScopedProvider.create(
                        ArticleModule_ProvidesArticleViewFactory.create(
                                builder.articleModule));

        // Unscoped: each get makes a new presenter, though each one gets the same scoped model and
        // view.
        this.articlePresenter =
                ArticlePresenter_Factory.create(articleModel, articleView);

        // Given a no-op members injector, so nothing is injected into the event after the factory
        // builds it.
        this.contentJournalViewedEvent =
                ContentJournalViewedEvent_Factory.create(
                        (MembersInjector) MembersInjectors.noOp());

        // Takes a no-op injector along with the presenter and event providers; the fragment
        // injector below is built the same way.
        this.articleActivityMembersInjector =
                ArticleActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
                        articlePresenter, contentJournalViewedEvent);

        this.articleFragmentMembersInjector =
                ArticleFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
                        articlePresenter, contentJournalViewedEvent);
    }

    @Override
    public void inject(ArticleActivity articleActivity) {
        // Injecting the same activity twice sets its fields again: the second time it gets a new
        // presenter but the same scoped model.
        articleActivityMembersInjector.injectMembers(articleActivity);
    }

    @Override
    public void inject(ArticleFragment articleFragment) {
        articleFragmentMembersInjector.injectMembers(articleFragment);
    }

    /**
     * Collects the modules before build. Each setter rejects null; the application component must
     * be set.
     */
    public static final class Builder {
        /**
         * These fields are package-visible; initialize reads the modules straight from them.
         */
        ArticleModule articleModule;
        ApiModule apiModule;
        ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Checks happen only here, so setters may be called in any order;
         * builder().articleModule(m).applicationComponent(c).build() succeeds with a default
         * ApiModule, while leaving out articleModule throws IllegalStateException.
         */
        public ArticleComponent build() {
            if (articleModule == null) {
                throw new IllegalStateException("articleModule must be set");
            }
            if (apiModule == null) {
                // The only optional module: a new ApiModule is put in when none was set.
                this.apiModule = new ApiModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerArticleComponent(this);
        }

        /**
         * Null fails here at once, not later at build; calling a setter twice keeps the last
         * value.
         */
        public Builder articleModule(ArticleModule articleModule) {
            if (articleModule == null) {
                throw new NullPointerException("articleModule");
            }
            this.articleModule = articleModule;
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            if (apiModule == null) {
                throw new NullPointerException("apiModule");
            }
            this.apiModule = apiModule;
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
