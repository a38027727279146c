/*
 * Feeds every scroll event of the article fragment's list to its presenter: the vertical delta in
 * pixels and the position of the last fully visible item.
 */
package com.galledor.cam.article;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class FragmentScrollListener extends RecyclerView.OnScrollListener {

    final ArticleFragment fragment;

    FragmentScrollListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.presenter.updateScrollY(dy);
        // Requires a LinearLayoutManager; the position passed is RecyclerView.NO_POSITION (-1)
        // when no item is fully visible, for example while one tall item fills the screen.
        fragment.presenter.updateLastVisibleItemPosition(((LinearLayoutManager)
                recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition());

    }
}
