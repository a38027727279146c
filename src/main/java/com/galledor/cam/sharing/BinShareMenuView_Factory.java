/*
 * Builds BinShareMenuView instances for dependency injection. Each get() takes a Context and a
 * BinShareMenuPresenter from their providers and passes both to the view's constructor, which
 * attaches the view to that presenter; it then runs membersInjector on the result before returning
 * it.
 */
package com.galledor.cam.sharing;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BinShareMenuView_Factory implements Factory<BinShareMenuView> {
  private final MembersInjector<BinShareMenuView> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<BinShareMenuPresenter> presenterProvider;

  public BinShareMenuView_Factory(  MembersInjector<BinShareMenuView> membersInjector,   Provider<Context> contextProvider,   Provider<BinShareMenuPresenter> presenterProvider) {  
    // Assertions run only when enabled at runtime, so without them a null provider is accepted
    // here and fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final BinShareMenuView get() {  
    BinShareMenuView instance = new BinShareMenuView(contextProvider.get(), presenterProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BinShareMenuView> create(MembersInjector<BinShareMenuView> membersInjector, Provider<Context> contextProvider, Provider<BinShareMenuPresenter> presenterProvider) {  
    return new BinShareMenuView_Factory(membersInjector, contextProvider, presenterProvider);
  }
}
