/*
 * Fills the image detail activity's injected fields in two steps: the parent injector handles the
 * base detail activity's fields, then the presenter field is set from its provider. The static
 * create method builds the injector from those two parts.
 */
package com.galledor.cam.article;

import com.galledor.cam.detail.BaseDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleImageDetailActivity_MembersInjector implements MembersInjector<ArticleImageDetailActivity> {
  private final MembersInjector<BaseDetailActivity> parentMembersInjector;
  private final Provider<ArticleImageDetailPresenter> presenterProvider;

  public ArticleImageDetailActivity_MembersInjector(
      MembersInjector<BaseDetailActivity> parentMembersInjector,
      Provider<ArticleImageDetailPresenter> presenterProvider) {
    // Java assertions run only when they are enabled, so these null checks may be skipped at
    // runtime.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(ArticleImageDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent injection runs first, so base-class fields are in place before the presenter is
    // assigned.
    parentMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ArticleImageDetailActivity> create(
      MembersInjector<BaseDetailActivity> parentMembersInjector,
      Provider<ArticleImageDetailPresenter> presenterProvider) {
    return new ArticleImageDetailActivity_MembersInjector(
        parentMembersInjector, presenterProvider);
  }
}
