/*
 * Share button click handler for ArticleHeaderView; it forwards each click to the header
 * presenter's onShare.
 */
package com.galledor.cam.article;

import android.view.View;

final class HeaderShareClickListener implements View.OnClickListener {

    final ArticleHeaderView header;

    HeaderShareClickListener(ArticleHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        header.presenter.onShare();
    }
}
