/*
 * Activity-scoped Dagger component that builds the article graph from ArticleModule and ApiModule
 * on top of ApplicationComponent. It injects either the activity or the fragment.
 */
package com.galledor.cam.article;

import com.galledor.cam.ApiModule;
import com.galledor.cam.ApplicationComponent;
import com.galledor.cam.dagger2.ActivityScope;

import dagger.Component;

@SuppressWarnings("ALL")
@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = {ArticleModule.class, ApiModule.class})
public interface ArticleComponent
{
    void inject(ArticleActivity articleActivity);
    void inject(ArticleFragment articleFragment);
}
