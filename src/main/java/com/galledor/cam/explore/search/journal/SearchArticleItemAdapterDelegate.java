/*
 * Adapts the shared article row for search results: it passes false as the fifth argument to the
 * parent constructor and, after the parent fills in the title and subtitle, recolours both text
 * views according to the NAVIGATION decider flag.
 */
package com.galledor.cam.explore.search.journal;

import android.graphics.Color;
import android.view.LayoutInflater;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.explore.adapters.ArticleItemAdapterDelegate;
import com.galledor.cam.explore.adapters.ArticleItemAdapterDelegate.ArticleItemViewHolder;
import com.galledor.cam.explore.interfaces.IArticleItemPresenter;
import com.galledor.cam.utility.ArticleFeedModel;

/**
 * The search implementation of the Article Item Adapter Delegate.
 */
public class SearchArticleItemAdapterDelegate extends ArticleItemAdapterDelegate {
    public SearchArticleItemAdapterDelegate(LayoutInflater layoutInflater,
                                            IArticleItemPresenter presenter,
                                            int viewType,
                                            boolean autoInit) {
        super(layoutInflater, presenter, viewType, autoInit, false);
    }

    @Override
    protected void setUpArticleItemTextViews(ArticleItemViewHolder holder, ArticleFeedModel item) {
        super.setUpArticleItemTextViews(holder, item);

        // With the NAVIGATION flag on, both texts are black, otherwise white; because this runs
        // after the parent's setup on every bind, it wins over any colour the parent set.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            holder.title.setTextColor(Color.BLACK);
            holder.subtitle.setTextColor(Color.BLACK);
        } else {
            holder.title.setTextColor(Color.WHITE);
            holder.subtitle.setTextColor(Color.WHITE);
        }
    }
}
