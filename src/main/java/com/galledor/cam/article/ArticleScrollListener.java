/*
 * Feeds every scroll event of the article activity's list to its presenter: the vertical delta and
 * the position of the last fully visible item.
 */
package com.galledor.cam.article;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class ArticleScrollListener extends RecyclerView.OnScrollListener {

    final ArticleActivity activity;

    ArticleScrollListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is the change in pixels since the previous callback, not an absolute offset.
        activity.presenter.updateScrollY(dy);
        // The layout manager must be a LinearLayoutManager, and the position is
        // RecyclerView.NO_POSITION (-1) when no item is fully visible.
        activity.presenter.updateLastVisibleItemPosition(
                ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition());
    }
}
