/*
 * Builds the object graph for the library and bin selection menus and injects it into their views.
 * The Builder collects modules, fills in defaults and insists on an application component; the
 * constructor then runs initialize once, which wires every provider in dependency order. Scoped
 * providers create their object on the first get and return that same object afterwards, while the
 * unscoped ones build again on every call. The two inject methods read only from these providers,
 * so a view injected twice from one component receives the same presenter and more menu both
 * times.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;
import android.content.Context;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.CollectionsApi;

import com.galledor.cam.ApiModule;
import com.galledor.cam.ApiModule_ProvidesCollectionsApiFactory;
import com.galledor.cam.ApplicationComponent;
import com.galledor.cam.gallery.copy_paste.CopyPasteController;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.sharing.BinShareMenuPresenter_Factory;
import com.galledor.cam.sharing.BinShareMenuView;
import com.galledor.cam.sharing.BinShareMenuView_Factory;
import com.galledor.cam.sharing.DaggerSelectionMenuComponent_PackageProxy;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

/**
 * SelectionMenuComponent, written by hand the way Dagger generates it. Every @ActivityScope binding
 * is held in a ScopedProvider, so one component gives one presenter, one more menu and one share
 * menu, shared by everything it injects.
 */
public final class DaggerSelectionMenuComponent implements SelectionMenuComponent {
  private final DaggerSelectionMenuComponent_PackageProxy sharing_Proxy =
      new DaggerSelectionMenuComponent_PackageProxy();
  /**
   * Every provider field is assigned only inside initialize, once per component.
   */
  private Provider<LibrarySelectionMenuListener> provideLibrarySelectionMenuListenerProvider;
  private Provider<List<String>> provideEmptyListOfStringsProvider;
  private Provider<LibrarySelectionMenuPresenter> librarySelectionMenuPresenterProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<CopyPasteController> provideCopyPasteControllerProvider;
  private Provider<List<VscoPhoto>> provideEmptyListOfVscoPhotosProvider;
  private Provider<SelectionState> selectionStateProvider;
  private Provider<LibraryMoreMenuPresenter> libraryMoreMenuPresenterProvider;
  private Provider<LibraryShareMenuView> libraryShareMenuViewProvider;
  private Provider<LibraryMoreMenuView> libraryMoreMenuViewProvider;
  private MembersInjector<LibrarySelectionMenuView> librarySelectionMenuViewMembersInjector;
  private Provider<RestAdapterCache> getRestAdapterCacheProvider;
  private Provider<CollectionsApi> providesCollectionsApiProvider;
  private Provider<BinSelectionMenuPresenter> binSelectionMenuPresenterProvider;
  private Provider<Context> provideContextProvider;
  private Provider<List<BinImageModel>> provideEmptyListOfBinImageModelsProvider;
  private Provider<BinShareMenuView> binShareMenuViewProvider;
  private Provider<BinMoreMenuPresenter> binMoreMenuPresenterProvider;
  private Provider<BinMoreMenuView> binMoreMenuViewProvider;
  private MembersInjector<BinSelectionMenuView> binSelectionMenuViewMembersInjector;

  /**
   * initialize reads the builder's modules directly, so build must already have filled in any
   * missing defaults before this runs.
   */
  private DaggerSelectionMenuComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked suppression covers the raw Provider, Factory and MembersInjector casts around
   * the sharing proxy below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The modules are held in final locals so the anonymous factories further down can reach them
    // when get is called, not only while wiring.
    final LibrarySelectionMenuModule libraryModule = builder.librarySelectionMenuModule;
    final BinSelectionMenuModule binModule = builder.binSelectionMenuModule;

    // Library menu graph
    this.provideLibrarySelectionMenuListenerProvider = ScopedProvider.create(
        LibrarySelectionMenuModule_ProvideLibrarySelectionMenuListenerFactory.create(libraryModule));
    // Not scoped: each get goes back to the module factory, so every consumer asks for its own
    // string list.
    this.provideEmptyListOfStringsProvider =
        LibrarySelectionMenuModule_ProvideEmptyListOfStringsFactory.create(libraryModule);
    // A factory receives the provider objects as they are at this moment, so each provider must be
    // assigned before any later line that passes it as an argument; moving a line above its inputs
    // would hand a null provider in.
    this.librarySelectionMenuPresenterProvider = ScopedProvider.create(
        LibrarySelectionMenuPresenter_Factory.create(
            MembersInjectors.<LibrarySelectionMenuPresenter>noOp(),
            provideLibrarySelectionMenuListenerProvider, provideEmptyListOfStringsProvider));
    this.provideActivityProvider = ScopedProvider.create(
        LibrarySelectionMenuModule_ProvideActivityFactory.create(libraryModule));
    this.provideCopyPasteControllerProvider = ScopedProvider.create(
        LibrarySelectionMenuModule_ProvideCopyPasteControllerFactory.create(libraryModule,
            provideActivityProvider));
    this.provideEmptyListOfVscoPhotosProvider =
        LibrarySelectionMenuModule_ProvideEmptyListOfVscoPhotosFactory.create(libraryModule);
    // The photo-list provider is asked twice through separate get calls, once for each list of the
    // selection state; being scoped, the state itself is built once per component.
    this.selectionStateProvider = ScopedProvider.create(new Factory<SelectionState>() {
      @Override public SelectionState get() {
        return new SelectionState(provideEmptyListOfStringsProvider.get(),
            provideEmptyListOfVscoPhotosProvider.get(), provideEmptyListOfVscoPhotosProvider.get());
      }
    });
    // The more menu presenter, the share view and the more menu view all receive the one scoped
    // selection state and presenter, so what one of them changes the others see.
    this.libraryMoreMenuPresenterProvider = ScopedProvider.create(
        LibraryMoreMenuPresenter_Factory.create(provideCopyPasteControllerProvider,
            provideLibrarySelectionMenuListenerProvider, selectionStateProvider));
    this.libraryShareMenuViewProvider = ScopedProvider.create(
        LibraryShareMenuView_Factory.create(MembersInjectors.<LibraryShareMenuView>noOp(),
            provideActivityProvider, libraryMoreMenuPresenterProvider));
    this.libraryMoreMenuViewProvider = ScopedProvider.create(
        LibraryMoreMenuView_Factory.create(MembersInjectors.<LibraryMoreMenuView>noOp(),
            provideActivityProvider, libraryMoreMenuPresenterProvider, libraryShareMenuViewProvider));
    // Injecting a library view sets its presenter and more menu from the scoped providers above.
    this.librarySelectionMenuViewMembersInjector = LibrarySelectionMenuView_MembersInjector.create(
        MembersInjectors.<StudioSelectionMenuView>noOp(), librarySelectionMenuPresenterProvider,
        libraryMoreMenuViewProvider);

    // Bin menu graph
    this.getRestAdapterCacheProvider = new RestAdapterCacheFactory(this, builder);
    // Unscoped: the bin selection presenter and the bin more presenter each ask the api module
    // factory separately when they are first built.
    this.providesCollectionsApiProvider =
        ApiModule_ProvidesCollectionsApiFactory.create(builder.apiModule, getRestAdapterCacheProvider);
    // Anonymous factories read the provider fields at get time rather than at wiring time, so
    // their position among these lines matters less than for the generated factories.
    this.binSelectionMenuPresenterProvider = ScopedProvider.create(new Factory<BinSelectionMenuPresenter>() {
      @Override public BinSelectionMenuPresenter get() {
        return new BinSelectionMenuPresenter(providesCollectionsApiProvider.get());
      }
    });
    // A BinSelectionMenuModule made by its no-argument constructor holds no activity, so the first
    // get here throws; the bin views need a module built with a non-null activity.
    this.provideContextProvider = ScopedProvider.create(new Factory<Context>() {
      @Override public Context get() {
        Context provided = binModule.provideContext();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
      }
    });
    // Not scoped, so each get returns whatever the module makes; BinSelectionMenuModule builds a
    // new ArrayList on every call.
    this.provideEmptyListOfBinImageModelsProvider = new Factory<List<BinImageModel>>() {
      @Override public List<BinImageModel> get() {
        return binModule.provideEmptyListOfBinImageModels();
      }
    };
    // The share presenter is package-private in sharing, so its provider is held by the proxy there.
    this.sharing_Proxy.binShareMenuPresenterProvider = (Provider) ScopedProvider.create(
        (Factory) BinShareMenuPresenter_Factory.create((MembersInjector) MembersInjectors.noOp(),
            provideEmptyListOfBinImageModelsProvider));
    // The share view is built with the same scoped share presenter that the proxy holds, so the
    // view and the proxy refer to one presenter.
    this.binShareMenuViewProvider = ScopedProvider.create(
        BinShareMenuView_Factory.create(MembersInjectors.<BinShareMenuView>noOp(),
            provideContextProvider, (Provider) sharing_Proxy.binShareMenuPresenterProvider));
    this.binMoreMenuPresenterProvider = ScopedProvider.create(new Factory<BinMoreMenuPresenter>() {
      @Override public BinMoreMenuPresenter get() {
        return new BinMoreMenuPresenter(providesCollectionsApiProvider.get());
      }
    });
    // The more menu view is given the scoped context, share view and presenter, so the share menu
    // inside it is the same instance the component hands out elsewhere.
    this.binMoreMenuViewProvider = ScopedProvider.create(new Factory<BinMoreMenuView>() {
      @Override public BinMoreMenuView get() {
        return new BinMoreMenuView(provideContextProvider.get(), binShareMenuViewProvider.get(),
            binMoreMenuPresenterProvider.get());
      }
    });
    // A null view throws before anything is built; otherwise both fields come from scoped
    // providers and so repeat on a second injection.
    this.binSelectionMenuViewMembersInjector = new MembersInjector<BinSelectionMenuView>() {
      @Override public void injectMembers(BinSelectionMenuView instance) {
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = binSelectionMenuPresenterProvider.get();
        instance.moreMenuView = binMoreMenuViewProvider.get();
      }
    };
  }

  @Override
  public void inject(LibrarySelectionMenuView libraryActionMenu) {
    librarySelectionMenuViewMembersInjector.injectMembers(libraryActionMenu);
  }

  @Override
  public void inject(BinSelectionMenuView binActionMenu) {
    binSelectionMenuViewMembersInjector.injectMembers(binActionMenu);
  }

  public static final class Builder {
    private LibrarySelectionMenuModule librarySelectionMenuModule;
    private BinSelectionMenuModule binSelectionMenuModule;
    ApiModule apiModule;
    ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Missing modules get default instances, but the application component has no default: build
     * throws IllegalStateException when it was never set. The default bin module carries no
     * activity, so bin injection then fails on the context.
     */
    public SelectionMenuComponent build() {
      if (librarySelectionMenuModule == null) {
        this.librarySelectionMenuModule = new LibrarySelectionMenuModule();
      }
      if (binSelectionMenuModule == null) {
        this.binSelectionMenuModule = new BinSelectionMenuModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSelectionMenuComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining; calling one twice keeps the last value.
     */
    public Builder librarySelectionMenuModule(LibrarySelectionMenuModule librarySelectionMenuModule) {
      if (librarySelectionMenuModule == null) {
        throw new NullPointerException("librarySelectionMenuModule");
      }
      this.librarySelectionMenuModule = librarySelectionMenuModule;
      return this;
    }

    public Builder binSelectionMenuModule(BinSelectionMenuModule binSelectionMenuModule) {
      if (binSelectionMenuModule == null) {
        throw new NullPointerException("binSelectionMenuModule");
      }
      this.binSelectionMenuModule = binSelectionMenuModule;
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
