/*
 * Maps fast scroll events onto the article fragment's header view: a fast scroll up shows the
 * header and a fast scroll down hides it, keeping no state here.
 */
package com.galledor.cam.article;

import com.galledor.cam.utility.SpeedOnScrollListener.OnFastScrollListener;

final class FragmentFastScrollListener implements OnFastScrollListener {

    final ArticleFragment fragment;

    FragmentFastScrollListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFastScrollUp() {
        fragment.headerView.showHeader();
    }

    @Override
    public final void onFastScrollDown() {
        fragment.headerView.hideHeader();
    }
}
