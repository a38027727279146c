/*
 * Dagger members injector for the detail activity. It first runs the injector for
 * BaseDetailActivity and then sets the presenter from its provider, so the base class's fields are
 * filled before the presenter.
 */
package com.galledor.cam.grid.user.vsco.views;

import com.galledor.cam.detail.BaseDetailActivity;
import com.galledor.cam.grid.user.vsco.presenters.VscoUserProfileDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VscoUserProfileDetailActivity_MembersInjector implements MembersInjector<VscoUserProfileDetailActivity> {
    private final MembersInjector<BaseDetailActivity> baseInjector;
    private final Provider<VscoUserProfileDetailPresenter> presenterProvider;

    public VscoUserProfileDetailActivity_MembersInjector(MembersInjector<BaseDetailActivity> baseInjector, Provider<VscoUserProfileDetailPresenter> presenterProvider) {
        // Java assertions run only when the JVM enables them, so without that these null checks
        // are skipped.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void injectMembers(VscoUserProfileDetailActivity instance) {
        // Fails early with an explicit message rather than injecting into nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.baseInjector.injectMembers(instance);
        // get() is called on every injection; whether repeated calls return the same presenter
        // depends on the provider's scope.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<VscoUserProfileDetailActivity> create(MembersInjector<BaseDetailActivity> baseInjector, Provider<VscoUserProfileDetailPresenter> presenterProvider) {
        return new VscoUserProfileDetailActivity_MembersInjector(baseInjector, presenterProvider);
    }
}
