/*
 * Drives the search image detail screen. It attaches the pager adapter to the activity's ViewPager
 * at the model's start index, and updates the info button and image share menu on each page
 * change. A single tap closes the screen: it ends the adapter's API subscription, saves the page
 * index to the shared data and returns the image's vertical margin in the result intent.
 * prepareViewPager must run first, because onSingleTap, closeView and getCurrentModel read the
 * viewPager field it sets.
 */
package com.galledor.cam.explore.search.image;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galledor.cam.detail.BaseDetailActivity;
import com.galledor.cam.detail.BaseDetailPresenter;
import com.galledor.cam.detail.DetailActivityShareMenusController;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.Utility;

public class SearchImageDetailPresenter extends BaseDetailPresenter
{

    public static final String DETAIL_IMAGE_HOLDER_TOP_MARGIN_INTENT_KEY = "image_holder_top_key";
    public static final String DETAIL_CURRENT_MODEL_INTENT_KEY = "current_model_key";

    private final SearchImageDetailModel model;
    private final SearchImageDetailPagerAdapter pagerAdapter;
    protected DetailActivityShareMenusController shareMenusController;
    private ViewPager viewPager;

    public SearchImageDetailPresenter(BaseDetailActivity view, SearchImageDetailModel model,
                                      SearchImageDetailPagerAdapter pagerAdapter)
    {
        super(view, null);
        shareMenusController = new DetailActivityShareMenusController(view);
        this.model = model;
        this.pagerAdapter = pagerAdapter;
        view.showShareButton();
    }

    @Override
    public void onSingleTap()
    {
        closeView(viewPager.getCurrentItem());
    }

    @Override
    public void closeView(int itemIndex)
    {
        pagerAdapter.unsubscribeApi();

        // Determine the drawn image height
        int imageWidth = getCurrentModel().getWidth();
        int imageHeight = getCurrentModel().getHeight();

        // dims[1] is taken as the image's scaled height.
        int[] dims = GlideUtil.getScaledDimensionsOneUp(imageWidth, imageHeight, viewPager.getContext());

        // Centers vertically: on a 1920-pixel-tall screen with a scaled height of 1080, the margin
        // is (1920 - 1080) / 2 = 420.
        int topMargin = (Utility.getScreenHeight(viewPager.getContext()) - dims[1]) / 2;

        // Store the scroll index and send the top margin back to the parent activity
        Intent resultIntent = new Intent();
        // The index goes to the shared singleton; only the top margin travels in the intent.
        SearchImageDetailSharedData.getInstance().setScrollIndex(itemIndex);
        resultIntent.putExtra(DETAIL_IMAGE_HOLDER_TOP_MARGIN_INTENT_KEY, topMargin);

        view.getActivity().setResult(Activity.RESULT_OK, resultIntent);
        view.getActivity().finish();
    }

    @Override
    public void prepareViewPager()
    {
        viewPager = view.getViewPager();

        // Prepare view pager
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(model.getStartIndex());

        // Called directly so the info button and share menu reflect the start page.
        onPageSelected(model.getStartIndex());
    }

    @Override
    public void onPageSelected(int position)
    {
        BaseDetailActivity detailActivityView = (BaseDetailActivity) view.getActivity();
        FeedModel feedModel = model.getFeedModels().get(position);

        detailActivityView.showInfoButton();

        // The cast requires the selected model to also be an ImageMeta; any other type throws
        // ClassCastException.
        shareMenusController.updateGridImageLinkShareMenu((ImageMeta) feedModel);
    }

    @Override
    public void showShareMenu()
    {
        shareMenusController.openGridImageLinkShareMenu();
    }

    public FeedModel getCurrentModel()
    {
        // The index follows the pager's current page, so this needs prepareViewPager to have run.
        return model.getFeedModels().get(viewPager.getCurrentItem());
    }

    public boolean areShareMenusOpen()
    {
        return shareMenusController.areShareMenusOpen();
    }


    public void onDestroy()
    {
        shareMenusController.onDestroy();
    }
}
