/*
 * Click handler for pages of the image detail pager; each tap goes to onTap of the activity held
 * by the adapter.
 */
package com.galledor.cam.article;

import android.view.View;

final class PagerTapListener implements View.OnClickListener {

    final ArticleImageDetailPagerAdapter adapter;

    PagerTapListener(ArticleImageDetailPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.onTap();
    }
}
