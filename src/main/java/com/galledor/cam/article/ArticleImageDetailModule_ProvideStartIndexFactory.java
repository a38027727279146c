/*
 * Returns the start index from the module on each get, boxed to an Integer. The null check follows
 * the same rule as the other provider factories, and create wraps a module in a new factory.
 */
package com.galledor.cam.article;

import dagger.internal.Factory;

public final class ArticleImageDetailModule_ProvideStartIndexFactory implements Factory<Integer> {
  private final ArticleImageDetailModule module;

  public ArticleImageDetailModule_ProvideStartIndexFactory(ArticleImageDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Integer get() {
    Integer result = module.provideStartIndex();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Integer> create(ArticleImageDetailModule module) {
    return new ArticleImageDetailModule_ProvideStartIndexFactory(module);
  }
}
