/*
 * Creates a new presenter on each get from the activity, model and pager adapter providers, then
 * applies the members injector to it. The static create method builds the factory from the same
 * four inputs.
 */
package com.galledor.cam.article;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleImageDetailPresenter_Factory implements Factory<ArticleImageDetailPresenter> {
  private final MembersInjector<ArticleImageDetailPresenter> membersInjector;
  private final Provider<ArticleImageDetailActivity> activityProvider;
  private final Provider<ArticleImageDetailModel> modelProvider;
  private final Provider<ArticleImageDetailPagerAdapter> pagerAdapterProvider;

  public ArticleImageDetailPresenter_Factory(
      MembersInjector<ArticleImageDetailPresenter> membersInjector,
      Provider<ArticleImageDetailActivity> activityProvider,
      Provider<ArticleImageDetailModel> modelProvider,
      Provider<ArticleImageDetailPagerAdapter> pagerAdapterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert pagerAdapterProvider != null;
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  @Override
  public final ArticleImageDetailPresenter get() {
    ArticleImageDetailPresenter instance =
        new ArticleImageDetailPresenter(
            activityProvider.get(), modelProvider.get(), pagerAdapterProvider.get());
    // Members are injected only after the constructor returns, so fields filled this way are not
    // yet set while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ArticleImageDetailPresenter> create(
      MembersInjector<ArticleImageDetailPresenter> membersInjector,
      Provider<ArticleImageDetailActivity> activityProvider,
      Provider<ArticleImageDetailModel> modelProvider,
      Provider<ArticleImageDetailPagerAdapter> pagerAdapterProvider) {
    return new ArticleImageDetailPresenter_Factory(
        membersInjector, activityProvider, modelProvider, pagerAdapterProvider);
  }
}
