/*
 * Drives the explore detail screen around a ViewPager. prepareViewPager attaches the adapter,
 * jumps to the model's start index and sets up the share menu and info button for that page.
 * onPageSelected does the same by item type on each page change. Closing, from a single tap or
 * directly, stops the feed API, saves the current index in shared data and returns the photo's
 * vertical offset to the caller as an activity result. prepareViewPager must run before any method
 * that reads viewPager.
 */
package com.galledor.cam.explore.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galledor.cam.detail.BaseDetailActivity;
import com.galledor.cam.detail.BaseDetailPresenter;
import com.galledor.cam.detail.DetailActivityShareMenusController;
import com.galledor.cam.explore.ExploreArticleItemModel;
import com.galledor.cam.explore.ExploreCollectionItemModel;
import com.galledor.cam.explore.ExploreDetailSharedData;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.Utility;

public class ExploreDetailPresenter extends BaseDetailPresenter {
    /**
     * Intent Key for current feed model in explore detail view
     */
    public static final String DETAIL_CURRENT_MODEL_INTENT_KEY = "current_model_key";
    /**
     * Return Intent Bundle Key to communicate top pixel offset of photo.
     * Value is of type Integer.
     */
    public static final String DETAIL_IMAGE_HOLDER_TOP_MARGIN_INTENT_KEY = "image_holder_top_key";

    /**
     * Updated on each page selection so that showShareMenu opens a menu prepared for the current
     * item.
     */
    protected DetailActivityShareMenusController shareMenusController;

    private final ExploreDetailModel model;
    private final ExploreDetailPagerAdapter adapter;

    private ViewPager viewPager;


    public ExploreDetailPresenter(final BaseDetailActivity detailActivity, final ExploreDetailModel model,
                                  final ExploreDetailPagerAdapter adapter) {
        super(detailActivity, null);
        shareMenusController = new DetailActivityShareMenusController(detailActivity);
        this.model = model;
        this.adapter = adapter;
        detailActivity.showShareButton();
    }

    @Override
    public void onSingleTap() {
        // Any single tap closes the detail screen at the page currently shown.
        closeView(viewPager.getCurrentItem());
    }

    @Override
    public void closeView(int currentItemPosition) {
        adapter.unsubscribeApi();

        int[] scaledSize = GlideUtil.getScaledDimensionsOneUp(getCurrentModel().getWidth(), getCurrentModel()
                .getHeight(), viewPager.getContext());

        int photoHeight = scaledSize[1];
        int screenHeight = Utility.getScreenHeight(viewPager.getContext());

        // Centres the photo vertically: a 1920 px screen and a 1080 px scaled photo height give a
        // top of (1920 - 1080) / 2 = 420.
        int imageHolderTop = (screenHeight - photoHeight) / 2;

        Intent intent = new Intent();
        // The page index goes through ExploreDetailSharedData, while the top offset goes back in
        // the result intent.
        setScrollIndex(currentItemPosition);

        intent.putExtra(DETAIL_IMAGE_HOLDER_TOP_MARGIN_INTENT_KEY, imageHolderTop);

        // The result intent carries only the top offset.
        view.getActivity().setResult(Activity.RESULT_OK, intent);
        view.getActivity().finish();
    }

    /**
     * Method to statically set the position of the current page.
     *
     * @param scrollIndex Index of current scroll position.
     */
    public void setScrollIndex(int scrollIndex) {
        ExploreDetailSharedData.getInstance().setScrollIndex(scrollIndex);
    }

    @Override
    public void prepareViewPager() {
        viewPager = view.getViewPager();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(model.getStartIndex());
        // Called directly so the start page's share menu and info button are set without waiting
        // for a page-change event.
        onPageSelected(model.getStartIndex());
    }

    @Override
    public void onPageSelected(int position) {
        BaseDetailActivity activity = (BaseDetailActivity) view.getActivity();
        // Reads from the loaded list, so position must be within it.
        FeedModel currentModel = model.getFeedModels().get(position);
        // Collections and articles hide the info button and only images show it; any other type
        // leaves both the button and the menus unchanged.
        if (currentModel.getItemType() == FeedModel.VscoItemModelType.COLLECTION) {
            activity.hideInfoButton();
            shareMenusController.updateCollectionLinkShareMenu(
                    ((ExploreCollectionItemModel) currentModel).getShareLink(),
                    currentModel.getGridName(), currentModel.getSiteId());
        } else if (currentModel.getItemType() == FeedModel.VscoItemModelType.IMAGE) {
            activity.showInfoButton();
            shareMenusController.updateGridImageLinkShareMenu((ImageMeta) currentModel);
        } else if (currentModel.getItemType() == FeedModel.VscoItemModelType.ARTICLE) {
            activity.hideInfoButton();
            shareMenusController.updateJournalLinkShareMenu((ExploreArticleItemModel) currentModel);
        }

    }

    @Override
    public void showShareMenu() {
        FeedModel currentModel = getCurrentModel();
        // Opens the menu for the current item's type that onPageSelected prepared; any other type
        // opens nothing.
        if (currentModel.getItemType() == FeedModel.VscoItemModelType.COLLECTION) {
            shareMenusController.openCollectionLinkShareMenu();
        } else if (currentModel.getItemType() == FeedModel.VscoItemModelType.IMAGE) {
            shareMenusController.openGridImageLinkShareMenu();
        } else if (currentModel.getItemType() == FeedModel.VscoItemModelType.ARTICLE) {
            shareMenusController.openJournalLinkShareMenu();
        }
    }

    /**
     * @return current item model
     */
    public FeedModel getCurrentModel() {
        // Reads viewPager, so prepareViewPager must have run first.
        return model.getFeedModels().get(viewPager.getCurrentItem());
    }

    public boolean areShareMenusOpen() {
        return shareMenusController.areShareMenusOpen();
    }

    public void onDestroy() {
        shareMenusController.onDestroy();
    }
}
