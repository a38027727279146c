/*
 * Drives the image detail screen. It puts the pager adapter on the view's pager, jumps to the
 * model's start index and lights that dot, and passes each later page change to the activity's
 * selectDot. On a single tap it closes the activity with a result holding the current index and a
 * top margin that centers the image's scaled height on the screen.
 */
package com.galledor.cam.article;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galledor.logging.C;
import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.detail.BaseDetailPresenter;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.Utility;

import javax.inject.Inject;

/**
 * A presenter for the ui in the detail activity
 */
@ActivityScope
public class ArticleImageDetailPresenter extends BaseDetailPresenter
{
    private static final String TAG = ArticleImageDetailPresenter.class.getSimpleName();
    private final ArticleImageDetailModel model;
    private final ArticleImageDetailPagerAdapter pagerAdapter;

    @Inject
    public ArticleImageDetailPresenter(ArticleImageDetailActivity articleImageDetailActivity,
                                       ArticleImageDetailModel model,
                                       ArticleImageDetailPagerAdapter pagerAdapter)
    {
        super(articleImageDetailActivity, model);
        view = articleImageDetailActivity;
        this.model = model;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void prepareViewPager()
    {
        ViewPager viewPager = view.getViewPager();

        // The adapter must be set before setCurrentItem, since a pager without an adapter has no
        // page to move to.
        viewPager.setAdapter(pagerAdapter);

        // The call below then lights the start dot directly, whether or not the pager reports this
        // first selection.
        viewPager.setCurrentItem(model.getStartIndex());
        //do what you do at startup for the first page
        onPageSelected(model.getStartIndex());
    }

    @Override
    public void onSingleTap()
    {
        closeView(view.getViewPager().getCurrentItem());
    }

    @Override
    public void closeView(int currentIdx)
    {
        C.i(TAG, "Closing the ArticleImageDetailActivity with index " + currentIdx);

        // Element 1 of the scaled dimensions is used as the image height.
        int currentHeight = GlideUtil.getScaledDimensionsOneUp(
                model.getFeedModels().get(currentIdx).getWidth(),
                model.getFeedModels().get(currentIdx).getHeight(),
                view.getViewPager().getContext())[1];
        // For example, a screen height of 1920 and a scaled height of 1081 give (1920 - 1081) / 2
        // = 419, because integer division drops the remainder.
        int topMargin = (Utility.getScreenHeight(view.getViewPager().getContext()) - currentHeight) / 2;

        Intent returnIntent = new Intent();
        returnIntent.putExtra(ArticleImageDetailActivity.KEY_RETURN_INDEX, currentIdx);
        returnIntent.putExtra(ArticleImageDetailActivity.KEY_DETAIL_IMAGE_HOLDER_TOP_MARGIN_INTENT, topMargin);

        view.getActivity().setResult(Activity.RESULT_OK, returnIntent);
        view.getActivity().finish();
    }

    @Override
    public void onPageSelected(final int position)
    {
         ((ArticleImageDetailActivity) view).selectDot(position);
    }

    public int getTotalMediaCount()
    {
        return model.getTotalMediaCount();
    }

    public int getStartIndex()
    {
        return model.getStartIndex();
    }

    public FeedModel getCurrentFeedModel()
    {
        return model.getFeedModels().get(view.getViewPager().getCurrentItem());
    }
}
