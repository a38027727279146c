/*
 * Builds BinShareMenuPresenter instances for dependency injection. Each get() call constructs a
 * new presenter from the list supplied by binImageModelsProvider, then passes it to
 * membersInjector so its injectable fields are filled before it is returned.
 */
package com.galledor.cam.sharing;

import com.galledor.cam.librarybin.BinImageModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class BinShareMenuPresenter_Factory implements Factory<BinShareMenuPresenter> {
  private final MembersInjector<BinShareMenuPresenter> membersInjector;
  private final Provider<List<BinImageModel>> binImageModelsProvider;

  public BinShareMenuPresenter_Factory(  MembersInjector<BinShareMenuPresenter> membersInjector,   Provider<List<BinImageModel>> binImageModelsProvider) {  
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert binImageModelsProvider != null;
    this.binImageModelsProvider = binImageModelsProvider;
  }

  @Override
  public final BinShareMenuPresenter get() {  
    BinShareMenuPresenter instance = new BinShareMenuPresenter(binImageModelsProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BinShareMenuPresenter> create(MembersInjector<BinShareMenuPresenter> membersInjector, Provider<List<BinImageModel>> binImageModelsProvider) {  
    return new BinShareMenuPresenter_Factory(membersInjector, binImageModelsProvider);
  }
}
