/*
 * Back button click handler for ArticleHeaderView; it forwards each click to the header
 * presenter's onBack.
 */
package com.galledor.cam.article;

import android.view.View;

final class HeaderBackClickListener implements View.OnClickListener {

    final ArticleHeaderView header;

    HeaderBackClickListener(ArticleHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        header.presenter.onBack();
    }
}
