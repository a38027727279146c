/*
 * Drives the bin detail screen. It wires the pager adapter to the activity's ViewPager and handles
 * page selection, taps, deletion and publishing by updating BinDetailModel and the activity's
 * icons and menus. It finishes the activity when no images are left. The NAVIGATION decider flag
 * switches between the model's saved images and its current-filter image models. After each list
 * change the current page goes back through onPageSelected, so the activity shows the right image
 * and published icon.
 */
package com.galledor.cam.detail;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.utility.ImageMeta;

import java.util.HashSet;

public class BinDetailPresenter extends BaseDetailPresenter {
    private static final String simpleName = BinDetailPresenter.class.getSimpleName();
    /**
     * Tracks whether the chrome is shown; onPageSelected updates the published icon only while it
     * is true.
     */
    private boolean chromeVisible = true;
    private final BinDetailModel model;
    private final BinDetailPagerAdapter pagerAdapter;

    public BinDetailPresenter(BinDetailActivity view, BinDetailModel model, BinDetailPagerAdapter pagerAdapter)
    {
        super(view, model);
        this.view = view;
        this.model = model;
        this.pagerAdapter = pagerAdapter;
    }

    /**
     * Only deleted images whose id is also in imageIds move from published to not published; the
     * current page is then reselected to refresh its icon.
     */
    public void setImageIdsNotPublished(HashSet<BinImageModel> deletedImages, HashSet<String> imageIds)
    {
        for (BinImageModel image : deletedImages) {
            if (imageIds.contains(image.getImageId())) {
                model.getPublishedImages().remove(image);
                model.getNotPublishedImages().add(image);
            }
        }

        int position = view.getViewPager().getCurrentItem();
        onPageSelected(position);
    }

    public void setImagesNotPublished(HashSet<BinImageModel> deletedImages)
    {
        for (BinImageModel image : deletedImages) {
            model.getPublishedImages().remove(image);
            model.getNotPublishedImages().add(image);
        }

        int position = view.getViewPager().getCurrentItem();
        onPageSelected(position);
    }

    @Override
    public void prepareViewPager()
    {
        ViewPager vp = view.getViewPager();
        vp.setAdapter(pagerAdapter);

        // Setup the pager to the starting point
        vp.setCurrentItem(model.getStartIndex());

        // Calls onPageSelected directly so the published icon and activity state match the
        // starting page.
        onPageSelected(model.getStartIndex());
    }

    @Override
    public void onSingleTap()
    {
        chromeVisible = !chromeVisible;
        // Toggle the published icon if the image is published
        int pos = view.getViewPager().getCurrentItem();
        // The published icon is toggled only for published images, so it stays hidden on
        // unpublished ones.
        if (model.isImagePublished(pos)) {
            ((BinDetailActivity) view).togglePublishedIconVisibility();
        }
        model.toggleDescriptionVisibility();
        pagerAdapter.notifyDataSetChanged();
        ((BinDetailActivity) view).toggleSelectionMenuVisibility();
        ((BinDetailActivity) view).toggleTopIconContainerVisibility();
    }

    @Override
    public void onPageSelected(int pos)
    {
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) && chromeVisible) {
            ((BinDetailActivity) view).setPublishedIconVisibility(
                    model.isImagePublished(pos) ? View.VISIBLE : View.GONE);
        }
        BinImageModel image = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? model.getSavedImages().get(pos).getFeedModel()
                : model.getImageModelsOfCurrentFilter().get(pos);
        ((BinDetailActivity) view).onPageSelected(image);
    }

    @Override
    public void deleteImage(int pos)
    {
        // With the flag on the saved image is removed by index; otherwise the object is looked up
        // by position and removed from the published, not-published and full image lists.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            model.getSavedImages().remove(pos);
        }
        else {
            BinImageModel toBeRemoved = model.getImageModelsOfCurrentFilter().get(pos);
            model.getPublishedImages().remove(toBeRemoved);
            model.getNotPublishedImages().remove(toBeRemoved);
            model.getImageModels().remove(toBeRemoved);
        }

        refreshOrClose();
    }

    @Override
    public void closeView(int index)
    {
        C.i(simpleName, "Closing the BinDetailActivity with index " + index);

        // Subscriptions are released before finishing, and the index is stored on the model as the
        // scroll position to return to.
        pagerAdapter.onDestroy();
        model.setReturnScrollIndex(index);
        view.getActivity().finish();
    }

    public void onPublishImage()
    {
        refreshOrClose();
    }

    @Override
    public ImageMeta getImageModel(int pos)
    {
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? model.getSavedImages().get(pos).getFeedModel()
                : model.getImageModelsOfCurrentFilter().get(pos);
    }

    public void reAddFailedDeletion(HashSet<BinImageModel> deleteFailedImages)
    {
        // The loop variable shadows the field, hence this.model.
        for (BinImageModel model : deleteFailedImages) {
            this.model.getImageModelsOfCurrentFilter().add(model);
        }
    }

    private void refreshOrClose()
    {
        // Closes with index 0 once the list the flag selects is empty; otherwise the pager is
        // refreshed and the current item reselected.
        if ((VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) && model.getSavedImages().isEmpty()) ||
                (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) && model.getImageModelsOfCurrentFilter().isEmpty())) {
            closeView(0);
        }
        else {
            pagerAdapter.notifyDataSetChanged();
            onPageSelected(view.getViewPager().getCurrentItem());
        }
    }
}
