/*
 * Share button click handler for ArticleHeaderViewNew; it forwards each click to that header's
 * presenter onShare.
 */
package com.galledor.cam.article;

import android.view.View;

final class NewHeaderShareClickListener implements View.OnClickListener {

    final ArticleHeaderViewNew header;

    NewHeaderShareClickListener(ArticleHeaderViewNew header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        header.presenter.onShare();
    }
}
