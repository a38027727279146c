/*
 * Click handler that asks the article fragment's presenter to scroll the article back to its top.
 */
package com.galledor.cam.article;

import android.view.View;

final class FragmentScrollToTopListener implements View.OnClickListener {

    final ArticleFragment fragment;

    FragmentScrollToTopListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.presenter.scrollToArticleTop();
    }
}
