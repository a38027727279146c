/*
 * Wires the report screen: ReportJournalModule supplies the activity and its journal values,
 * ApiModule with the rest adapter cache supplies the articles api, and all of them meet in one
 * scoped presenter. Build checks the modules, initialize connects the providers in order, and
 * inject sets the activity's presenter field. Since the presenter is scoped, every inject through
 * one component hands over the same presenter.
 */
package com.galledor.cam.article;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.ArticlesApi;

import com.galledor.cam.ApiModule;
import com.galledor.cam.ApiModule_ProvidesArticlesApiFactory;
import com.galledor.cam.ApplicationComponent;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Wires ReportJournalComponent. The activity and the articles api are scoped; the journal values
 * are read from the activity's intent when the presenter is built.
 */
public final class DaggerReportJournalComponent implements ReportJournalComponent {
    /**
     * Scoped, so the presenter and anything else in this component get the one activity the module
     * holds.
     */
    private Provider<ReportJournalActivity> reportJournalActivity;
    private Provider<RestAdapterCache> restAdapterCache;
    private Provider<ArticlesApi> articlesApi;
    private Provider<String> journalId;
    private Provider<String> journalPublisherId;
    private Provider<String> journalPermalink;
    private Provider<ReportJournalPresenter> reportJournalPresenter;

    private DaggerReportJournalComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory keeps the providers it is given, so a provider is assigned before any factory
     * that takes it.
     */
    private void initialize(final Builder builder) {
        // Comes first because the presenter factory at the end of initialize takes it.
        this.reportJournalActivity =
                ScopedProvider.create(
                        ReportJournalModule_ProvideReportJournalActivityFactory.create(
                                builder.reportJournalModule));

        // Must be assigned before articlesApi, whose factory keeps this provider.
        this.restAdapterCache = new ReportJournalRestAdapterCacheFactory(this, builder);

        this.articlesApi =
                ScopedProvider.create(
                        ApiModule_ProvidesArticlesApiFactory.create(
                                builder.apiModule, restAdapterCache));

        // Unscoped: each get calls the module again, which reads the extra from the intent anew.
        this.journalId = ReportJournalModule_ProvideJournalIdFactory.create(builder.reportJournalModule);

        this.journalPublisherId =
                ReportJournalModule_ProvideJournalPublisherIdFactory.create(builder.reportJournalModule);

        this.journalPermalink =
                ReportJournalModule_ProvideJournalPermalinkFactory.create(builder.reportJournalModule);

        // Scoped, so the three journal values are read only once, when the first get builds the
        // presenter; later changes to the intent do not reach it.
        this.reportJournalPresenter =
                ScopedProvider.create(
                        ReportJournalPresenter_Factory.create(
                                reportJournalActivity, articlesApi, journalId, journalPublisherId,
                                journalPermalink));
    }

    @Override
    public void inject(ReportJournalActivity reportJournalActivity) {
        // Throws before reportJournalPresenter.get(), so a null target never causes the presenter
        // to be built.
        if (reportJournalActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is set directly rather than through a members injector.
        reportJournalActivity.presenter = reportJournalPresenter.get();
    }

    /**
     * Collects the modules before build. Each setter rejects null; the report module and the
     * application component must be set.
     */
    public static final class Builder {
        /**
         * Package-visible; initialize passes the module to each of its factories.
         */
        ReportJournalModule reportJournalModule;
        ApiModule apiModule;
        ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Example: builder().reportJournalModule(m).applicationComponent(c).build() succeeds and
         * puts in a new ApiModule; leaving out either of the first two throws
         * IllegalStateException.
         */
        public ReportJournalComponent build() {
            if (reportJournalModule == null) {
                throw new IllegalStateException("reportJournalModule must be set");
            }
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerReportJournalComponent(this);
        }

        /**
         * Null fails here at once; calling a setter again replaces the earlier value.
         */
        public Builder reportJournalModule(ReportJournalModule reportJournalModule) {
            if (reportJournalModule == null) {
                throw new NullPointerException("reportJournalModule");
            }
            this.reportJournalModule = reportJournalModule;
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
