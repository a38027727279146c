/*
 * Dagger factory that returns the view held by the module on every get(), throwing
 * NullPointerException if the module holds a null view, since the provider method isn't @Nullable.
 */
package com.galledor.cam.article;

import dagger.internal.Factory;

public final class ArticleModule_ProvidesArticleViewFactory implements Factory<ArticlePresenter.IArticleView> {
  private final ArticleModule module;

  public ArticleModule_ProvidesArticleViewFactory(ArticleModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArticlePresenter.IArticleView get() {  
    ArticlePresenter.IArticleView provided = module.providesArticleView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArticlePresenter.IArticleView> create(ArticleModule module) {
    return new ArticleModule_ProvidesArticleViewFactory(module);
  }
}
