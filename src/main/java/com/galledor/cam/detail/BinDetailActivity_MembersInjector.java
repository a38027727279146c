/*
 * Fills a BinDetailActivity's injected fields. It first applies the base-class injector and then
 * assigns binPresenter from the provider, so the presenter's value replaces anything the base step
 * set. A null instance is rejected with an exception. The constructor checks its arguments with
 * assert, which runs only when assertions are enabled.
 */
package com.galledor.cam.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BinDetailActivity_MembersInjector implements
    MembersInjector<BinDetailActivity>
{
    private final MembersInjector<BaseDetailActivity>
        baseMembersInjector;
    private final Provider<BinDetailPresenter>
        presenterProvider;

    public BinDetailActivity_MembersInjector(
        MembersInjector<BaseDetailActivity>
            baseMembersInjector,
        Provider<BinDetailPresenter>
            presenterProvider)
    {
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BinDetailActivity instance)
    {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a " +
                "null reference");
        }
        baseMembersInjector.injectMembers(instance);
        // Each call asks the provider, so the scope of the provider decides whether the same
        // presenter is shared.
        instance.binPresenter = presenterProvider.get();
    }

    public static MembersInjector<BinDetailActivity> create(
        MembersInjector<BaseDetailActivity>
            baseMembersInjector,
        Provider<BinDetailPresenter>
            presenterProvider)
    {
        return new BinDetailActivity_MembersInjector(baseMembersInjector,
            presenterProvider);
    }
}
