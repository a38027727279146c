/*
 * Returns the activity held by the module on each get. A null result becomes a
 * NullPointerException because the provider method is not marked nullable. The static create
 * method wraps a module in a new factory.
 */
package com.galledor.cam.article;

import dagger.internal.Factory;

public final class ArticleImageDetailModule_ProvideArticleImageDetailActivityFactory implements Factory<ArticleImageDetailActivity> {
  private final ArticleImageDetailModule module;

  public ArticleImageDetailModule_ProvideArticleImageDetailActivityFactory(
      ArticleImageDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final ArticleImageDetailActivity get() {
    ArticleImageDetailActivity result = module.provideArticleImageDetailActivity();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ArticleImageDetailActivity> create(ArticleImageDetailModule module) {
    return new ArticleImageDetailModule_ProvideArticleImageDetailActivityFactory(module);
  }
}
