/*
 * Dagger factory that builds a new ReportJournalPresenter on each get, pulling one value from each
 * of its five providers in constructor order: activity, api, journal id, publisher id and
 * permalink.
 */
package com.galledor.cam.article;

import co.galledor.vsn.api.ArticlesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportJournalPresenter_Factory implements Factory<ReportJournalPresenter> {
    private final Provider<ReportJournalActivity> activityProvider;
    private final Provider<ArticlesApi> apiProvider;
    private final Provider<String> journalIdProvider;
    private final Provider<String> publisherIdProvider;
    private final Provider<String> permalinkProvider;

    public ReportJournalPresenter_Factory(
            Provider<ReportJournalActivity> activityProvider, 
            Provider<ArticlesApi> apiProvider, 
            Provider<String> journalIdProvider, 
            Provider<String> publisherIdProvider, 
            Provider<String> permalinkProvider) {  
        // These asserts run only when assertions are enabled; otherwise a null provider fails at
        // the first get.
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert journalIdProvider != null;
        this.journalIdProvider = journalIdProvider;
        assert publisherIdProvider != null;
        this.publisherIdProvider = publisherIdProvider;
        assert permalinkProvider != null;
        this.permalinkProvider = permalinkProvider;
    }

    @Override
    public final ReportJournalPresenter get() {  
        // Providers are queried afresh on every get, and the three String providers must arrive in
        // the @Named parameter order, since a swap would still compile.
        return new ReportJournalPresenter(activityProvider.get(), apiProvider.get(), journalIdProvider.get(), publisherIdProvider.get(), permalinkProvider.get());
    }

    public static Factory<ReportJournalPresenter> create(
            Provider<ReportJournalActivity> activityProvider, 
            Provider<ArticlesApi> apiProvider, 
            Provider<String> journalIdProvider, 
            Provider<String> publisherIdProvider, 
            Provider<String> permalinkProvider) {  
        // create only wraps the constructor and adds no caching.
        return new ReportJournalPresenter_Factory(activityProvider, apiProvider, journalIdProvider, publisherIdProvider, permalinkProvider);
    }
}
