/*
 * Creates a new pager adapter on each get by pulling the activity, model and layout inflater from
 * their providers. It then runs the members injector on the fresh instance, so injected fields are
 * set after construction. The static create method is a shortcut for the same constructor.
 */
package com.galledor.cam.article;

import android.view.LayoutInflater;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleImageDetailPagerAdapter_Factory implements Factory<ArticleImageDetailPagerAdapter> {
  private final MembersInjector<ArticleImageDetailPagerAdapter> membersInjector;
  private final Provider<ArticleImageDetailActivity> activityProvider;
  private final Provider<ArticleImageDetailModel> modelProvider;
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public ArticleImageDetailPagerAdapter_Factory(
      MembersInjector<ArticleImageDetailPagerAdapter> membersInjector,
      Provider<ArticleImageDetailActivity> activityProvider,
      Provider<ArticleImageDetailModel> modelProvider,
      Provider<LayoutInflater> layoutInflaterProvider) {
    // These checks run only when assertions are enabled, so a null provider could otherwise
    // surface later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert layoutInflaterProvider != null;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public final ArticleImageDetailPagerAdapter get() {
    ArticleImageDetailPagerAdapter instance =
        new ArticleImageDetailPagerAdapter(
            activityProvider.get(), modelProvider.get(), layoutInflaterProvider.get());
    // Field injection must follow construction, because the instance has to exist before its
    // fields can be filled.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ArticleImageDetailPagerAdapter> create(
      MembersInjector<ArticleImageDetailPagerAdapter> membersInjector,
      Provider<ArticleImageDetailActivity> activityProvider,
      Provider<ArticleImageDetailModel> modelProvider,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new ArticleImageDetailPagerAdapter_Factory(
        membersInjector, activityProvider, modelProvider, layoutInflaterProvider);
  }
}
