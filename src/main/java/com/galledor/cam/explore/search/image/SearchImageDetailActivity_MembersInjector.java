/*
 * Fills the injected fields of a SearchImageDetailActivity. The BaseDetailActivity injector runs
 * first for inherited members, then presenter is set from presenterProvider.get(). The static
 * create method only wraps the constructor.
 */
package com.galledor.cam.explore.search.image;

import com.galledor.cam.detail.BaseDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchImageDetailActivity_MembersInjector
        implements MembersInjector<SearchImageDetailActivity> {
    private final MembersInjector<BaseDetailActivity> baseMembersInjector;
    private final Provider<SearchImageDetailPresenter> presenterProvider;

    public SearchImageDetailActivity_MembersInjector(
            MembersInjector<BaseDetailActivity> baseMembersInjector,
            Provider<SearchImageDetailPresenter> presenterProvider) {
        // These asserts only run when assertions are enabled; otherwise a null argument surfaces
        // later as a NullPointerException in injectMembers.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SearchImageDetailActivity instance) {
        // Rejects null with a clear message before either injector touches the instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected first, so base state is in place before the presenter is
        // assigned.
        baseMembersInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<SearchImageDetailActivity> create(
            MembersInjector<BaseDetailActivity> baseMembersInjector,
            Provider<SearchImageDetailPresenter> presenterProvider) {
        return new SearchImageDetailActivity_MembersInjector(baseMembersInjector, presenterProvider);
    }
}
