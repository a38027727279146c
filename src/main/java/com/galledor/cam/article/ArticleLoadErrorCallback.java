/*
 * Handles a failed article load for the presenter by hiding the article view's loading indicator
 * before calling showLoadingErrorAndClose on that view.
 */
package com.galledor.cam.article;

import co.galledor.vsn.SimpleVsnError;

final class ArticleLoadErrorCallback extends SimpleVsnError {

    final ArticlePresenter presenter;

    ArticleLoadErrorCallback(ArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void prepareToHandleError() {
        presenter.articleView.hideLoading();
        presenter.articleView.showLoadingErrorAndClose();
    }
}
