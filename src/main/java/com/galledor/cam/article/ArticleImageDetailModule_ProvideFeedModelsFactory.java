/*
 * Reads the feed list through the module on each get, and a null list throws a
 * NullPointerException. A null list is what getParcelableArrayList returns when the intent lacks
 * the feed-models extra. The static create method wraps a module in a new factory.
 */
package com.galledor.cam.article;

import com.galledor.cam.utility.FeedModel;

import dagger.internal.Factory;

import java.util.List;

public final class ArticleImageDetailModule_ProvideFeedModelsFactory implements Factory<List<FeedModel>> {
  private final ArticleImageDetailModule module;

  public ArticleImageDetailModule_ProvideFeedModelsFactory(ArticleImageDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final List<FeedModel> get() {
    List<FeedModel> result = module.provideFeedModels();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<List<FeedModel>> create(ArticleImageDetailModule module) {
    return new ArticleImageDetailModule_ProvideFeedModelsFactory(module);
  }
}
