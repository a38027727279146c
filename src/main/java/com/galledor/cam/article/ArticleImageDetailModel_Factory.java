/*
 * Builds a new ArticleImageDetailModel on every get, pulling the feed list and the start index
 * from their providers at that moment. The static create method is a shortcut to the constructor.
 */
package com.galledor.cam.article;

import com.galledor.cam.utility.FeedModel;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ArticleImageDetailModel_Factory implements Factory<ArticleImageDetailModel> {
  private final Provider<List<FeedModel>> feedModelsProvider;
  private final Provider<Integer> startIndexProvider;

  public ArticleImageDetailModel_Factory(
      Provider<List<FeedModel>> feedModelsProvider,
      Provider<Integer> startIndexProvider) {
    assert feedModelsProvider != null;
    this.feedModelsProvider = feedModelsProvider;
    assert startIndexProvider != null;
    this.startIndexProvider = startIndexProvider;
  }

  @Override
  public final ArticleImageDetailModel get() {
    // The Integer from the start-index provider is unboxed to int here, so a null from that
    // provider would throw a NullPointerException.
    return new ArticleImageDetailModel(
        feedModelsProvider.get(), startIndexProvider.get());
  }

  public static Factory<ArticleImageDetailModel> create(
      Provider<List<FeedModel>> feedModelsProvider,
      Provider<Integer> startIndexProvider) {
    return new ArticleImageDetailModel_Factory(feedModelsProvider, startIndexProvider);
  }
}
