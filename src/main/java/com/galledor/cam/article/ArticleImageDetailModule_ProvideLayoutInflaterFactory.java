/*
 * Produces a layout inflater by passing the activity from its provider into the module method. The
 * inflater therefore comes from the activity the component supplies, not from the module's own
 * field. A null result raises a NullPointerException, and create wraps both inputs.
 */
package com.galledor.cam.article;

import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleImageDetailModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ArticleImageDetailModule module;
  private final Provider<ArticleImageDetailActivity> activityProvider;

  public ArticleImageDetailModule_ProvideLayoutInflaterFactory(
      ArticleImageDetailModule module,
      Provider<ArticleImageDetailActivity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public final LayoutInflater get() {
    // The activity is fetched from its provider on every call before being handed to the module.
    LayoutInflater result = module.provideLayoutInflater(activityProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LayoutInflater> create(
      ArticleImageDetailModule module, Provider<ArticleImageDetailActivity> activityProvider) {
    return new ArticleImageDetailModule_ProvideLayoutInflaterFactory(module, activityProvider);
  }
}
