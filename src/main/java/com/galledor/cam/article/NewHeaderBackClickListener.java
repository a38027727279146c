/*
 * Back button click handler for ArticleHeaderViewNew; it forwards each click to that header's
 * presenter onBack.
 */
package com.galledor.cam.article;

import android.view.View;

final class NewHeaderBackClickListener implements View.OnClickListener {

    final ArticleHeaderViewNew header;

    NewHeaderBackClickListener(ArticleHeaderViewNew header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        header.presenter.onBack();
    }
}
