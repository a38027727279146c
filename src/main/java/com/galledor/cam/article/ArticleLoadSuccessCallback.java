/*
 * Receives a successful article load, stores the article in the presenter's model and then asks
 * the presenter to populate the view.
 */
package com.galledor.cam.article;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.ContentArticleApiResponse;

final class ArticleLoadSuccessCallback implements VsnSuccess {

    final ArticlePresenter presenter;

    ArticleLoadSuccessCallback(ArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(final Object response) {
        // The cast is unchecked, so any other response type throws ClassCastException, and
        // setArticle must run before populateArticle reads the model.
        ContentArticleApiResponse content = (ContentArticleApiResponse)response;
        presenter.articleModel.setArticle(content.getArticle());
        presenter.populateArticle();
    }
}
