/*
 * Feeds the detail view pager one page per feed item, with the page count taken from the model.
 * For each page it inflates the journal image layout, attaches a tap listener, loads the item's
 * image and adds the page to the container. Only the first page built gets the entering flag,
 * which is then cleared.
 */
package com.galledor.cam.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.detail.BaseDetailPagerAdapter;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.VscoImageView;

import javax.inject.Inject;

import com.galledor.cam.R;

/**
 * An adapter to the view pager in the detail activity
 */
@ActivityScope
public class ArticleImageDetailPagerAdapter extends BaseDetailPagerAdapter
{
    private final ArticleImageDetailModel model;
    private final LayoutInflater layoutInflater;

    @Inject
    public ArticleImageDetailPagerAdapter(ArticleImageDetailActivity articleImageDetailActivity,
                                          ArticleImageDetailModel model,
                                          LayoutInflater layoutInflater)
    {
        activity = articleImageDetailActivity;
        this.model = model;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public int getCount()
    {
        return model.getTotalMediaCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The position indexes straight into the feed list, so it must stay below getCount.
        FeedModel currentFeedModel = model.getFeedModels().get(position);

        View view = layoutInflater.inflate(R.layout.detail_image_journal, container, false);
        view.setOnClickListener(new PagerTapListener(this));

        initializeImage(currentFeedModel, (VscoImageView) view.findViewById(R.id.detail_image_journal), firstTimeEntering);

        // Cleared after the first page is built, so every later page loads without the entering
        // flag.
        firstTimeEntering = false;
        container.addView(view);

        return view;
    }
}
