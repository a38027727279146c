/*
 * Dagger factory that builds a new ArticlePresenter on every get(), pulling the model and view
 * from their providers at that moment. There is no null check, because a constructor call can't
 * return null. The asserts in the constructor only act when Java assertions are enabled.
 */
package com.galledor.cam.article;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticlePresenter_Factory implements Factory<ArticlePresenter> {
  private final Provider<ArticleModel> articleModelProvider;
  private final Provider<ArticlePresenter.IArticleView> articleViewProvider;

  public ArticlePresenter_Factory(
      Provider<ArticleModel> articleModelProvider, Provider<ArticlePresenter.IArticleView> articleViewProvider) {
    assert articleModelProvider != null;
    this.articleModelProvider = articleModelProvider;
    assert articleViewProvider != null;
    this.articleViewProvider = articleViewProvider;
  }

  @Override
  public ArticlePresenter get() {  
    return new ArticlePresenter(articleModelProvider.get(), articleViewProvider.get());
  }

  public static Factory<ArticlePresenter> create(
      Provider<ArticleModel> articleModelProvider, Provider<ArticlePresenter.IArticleView> articleViewProvider) {
    return new ArticlePresenter_Factory(articleModelProvider, articleViewProvider);
  }
}
