/*
 * Dagger module that hands out the view given to its constructor and an ArticleModel built around
 * the injected ArticlesApi, both in activity scope so one activity's graph shares a single model
 * and view.
 */
package com.galledor.cam.article;

import co.galledor.vsn.api.ArticlesApi;

import com.galledor.cam.dagger2.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ArticleModule
{
    private final ArticlePresenter.IArticleView articleView;

    public ArticleModule(ArticlePresenter.IArticleView articleView)
    {
        this.articleView = articleView;
    }

    @ActivityScope
    @Provides
    public ArticleModel providesArticleModel(ArticlesApi articlesApi)
    {
        return new ArticleModel(articlesApi);
    }

    @ActivityScope
    @Provides
    public ArticlePresenter.IArticleView providesArticleView()
    {
        return articleView;
    }
}
