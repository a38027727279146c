/*
 * Dagger factory for ArticleModel: each get() takes an ArticlesApi from its provider and passes it
 * to the module's providesArticleModel. A null from the module becomes a NullPointerException,
 * since that provider method isn't marked @Nullable.
 */
package com.galledor.cam.article;

import co.galledor.vsn.api.ArticlesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleModule_ProvidesArticleModelFactory implements Factory<ArticleModel> {
  private final ArticleModule module;
  private final Provider<ArticlesApi> apiProvider;

  public ArticleModule_ProvidesArticleModelFactory(
      ArticleModule module, Provider<ArticlesApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ArticleModel get() {  
    // This factory caches nothing, so each call builds a new model.
    ArticleModel provided =
        module.providesArticleModel(apiProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArticleModel> create(
      ArticleModule module, Provider<ArticlesApi> apiProvider) {
    return new ArticleModule_ProvidesArticleModelFactory(module, apiProvider);
  }
}
