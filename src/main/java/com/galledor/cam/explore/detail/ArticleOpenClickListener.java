/*
 * Opens the article screen for a feed item when its link is tapped. It passes the item's image id
 * as the article id and sets the flag to jump straight to the article. It then applies a
 * right-side transition on the adapter's activity.
 */
package com.galledor.cam.explore.detail;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.article.ArticleActivity;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.Utility;

final class ArticleOpenClickListener implements View.OnClickListener {

    final ExploreDetailPagerAdapter adapter;
    final FeedModel feedModel;

    ArticleOpenClickListener(ExploreDetailPagerAdapter adapter, FeedModel feedModel) {
        this.adapter = adapter;
        this.feedModel = feedModel;
    }

    @Override
    public final void onClick(final View v) {
        final Intent articleIntent = new Intent(adapter.activity, ArticleActivity.class);
        articleIntent.putExtra("key_article_id", feedModel.getImageId());
        articleIntent.putExtra("key_jump_to_article_on_opening", true);
        adapter.activity.startActivity(articleIntent);
        Utility.setTransition(adapter.activity, Utility.Side.Right, false);
    }
}
