/*
 * Pages through full-size images in the detail view. Each page's data comes from the model's saved
 * images or its current-filter image models, depending on the NAVIGATION decider flag.
 * instantiateItem inflates a page, fills in the grid name and the description or image info, loads
 * the scaled image, and may ask CollectionsApi for the next batch of 30 items. The two static
 * helpers update the model when such a request ends. The flag is read on every call, so getCount
 * and instantiateItem index the same list only while it stays unchanged.
 */
package com.galledor.cam.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galledor.vsn.api.CollectionsApi;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.studio.models.SavedImage;
import com.galledor.cam.studio.models.SavedImagesSharedData;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.ImageModelUtil;
import com.galledor.cam.utility.VscoImageViewDark;
import com.galledor.cam.utility.VscoSecure;

import java.util.List;
import java.util.Locale;

import com.galledor.cam.R;

public class BinDetailPagerAdapter extends BaseDetailPagerAdapter {
    private static final String simpleName = BinDetailPagerAdapter.class.getSimpleName();
    final BinDetailModel model;
    private final LayoutInflater inflater;

    private final CollectionsApi collectionsApi;

    // Called when fetching the next page failed, so the page can be requested again
    static void removeCurrentFetchedPage(BinDetailPagerAdapter adapter)
    {
        // Dropping the current page number from the fetched set lets the shouldFetch check in
        // instantiateItem pass again, so the same page is requested on a later page build.
        adapter.model.removeFetchedPage(adapter.model.getPage());
    }

    // Called when the next page was fetched
    static void addFetchedImages(BinDetailPagerAdapter adapter, List list, int totalMediaCount)
    {
        // The page counter is advanced before the images are appended, so the next request asks
        // for the following page; notifyDataSetChanged then lets the pager see the larger count.
        adapter.model.incrementPage();
        adapter.model.addImageModels(list);
        adapter.model.setTotalMediaCount(totalMediaCount);
        adapter.notifyDataSetChanged();
    }

    public BinDetailPagerAdapter(
            BinDetailActivity activity, BinDetailModel model, CollectionsApi collectionsApi, LayoutInflater inflater)
    {
        this.activity = activity;
        this.model = model;
        this.collectionsApi = collectionsApi;
        this.inflater = inflater;
    }

    public void onDestroy()
    {
        collectionsApi.unsubscribe();
    }

    @Override
    public int getCount()
    {
        // The flag picks the list that instantiateItem indexes with position, so both must agree
        // or the index can fall outside the list.
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? model.getSavedImages().size()
                : model.getImageModelsOfCurrentFilter().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        final ImageMeta meta;

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            SavedImage image = model.getSavedImages().get(position);
            meta = image.getFeedModel();
        }
        else {
            meta = model.getImageModelsOfCurrentFilter().get(position);
        }

        int resId = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? R.layout.saved_images_detail_image
                : R.layout.detail_image_bin;
        final View rowView = inflater.inflate(resId, container, false);

        {
            // grid name (username, collection name)
            int id = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                    ? R.id.saved_images_detail_username
                    : R.id.detail_page_grid_title_bin;

            TextView textView = (TextView) rowView.findViewById(id);
            textView.setText(meta.getGridName());
            textView.setOnClickListener(new BinDetailGridNameClickListener(this, meta));
        }

        {
            // description
            int id = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                    ? R.id.saved_images_detail_description
                    : R.id.detail_description;

            TextView textView = (TextView) rowView.findViewById(id);
            final String description = meta.getDescription();

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                // With the flag on, an empty or null description hides the view, and a second text
                // view shows the date, the uppercased preset short name if any, and the location,
                // separated by three tabs each.
                if (TextUtils.isEmpty(description)) {
                    textView.setVisibility(View.GONE);
                }
                else {
                    textView.setText(description);
                }

                textView = (TextView) rowView.findViewById(R.id.saved_images_detail_image_info);
                final String dateText = ImageModelUtil.getDate(meta.getDateTimeCreation());

                final String preset = meta.getPresetShortName() != null
                        ? dateText + "\t\t\t" + meta.getPresetShortName().toUpperCase(Locale.US)
                        : dateText;

                final String info = preset + "\t\t\t" + ImageModelUtil.getLocationFromCoordinates(
                        container.getContext(), meta);

                textView.setText(info);
            }
            else {
                textView.setText(description);

                // Without the flag, description visibility follows the model setting that
                // BinDetailPresenter.onSingleTap toggles.
                int visibility = model.isDescriptionVisible()
                        ? View.VISIBLE
                        : View.GONE;

                textView.setVisibility(visibility);
            }
        }

        {
            // image
            final VscoImageViewDark imageView = (VscoImageViewDark) rowView.findViewById(R.id.detail_image_holder_bin);

            // click listener
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                imageView.setOnClickListener(new BinDetailImageClickListener(this));
                imageView.setOnDoubleTapListener(new BinDetailImageDoubleTapListener(this));
            }

            // The scaled size comes back as width then height; only the width goes into the image
            // URL, while both size the view.
            int[] dimens = GlideUtil.getScaledDimensionsOneUp(
                    meta.getWidth(), meta.getHeight(), activity);

            int screenWidth = dimens[0];
            int screenHeight = dimens[1];
            final String url = NetworkUtils.getImgixImageUrl(meta.getResponsiveUrl(), screenWidth, false);

            // Only the first page built uses the activity's small transition image as placeholder;
            // the inherited flag is then cleared so later pages load directly.
            if (firstTimeEntering) {
                imageView.displayImageWithSetPlaceholder(
                        screenWidth, screenHeight, url, activity.getSmallTransitionImageUrl());
                firstTimeEntering = false;
            }
            else {
                imageView.displayImage(screenWidth, screenHeight, url);
            }
        }

        container.addView(rowView);

        // With the flag on, the loaded count comes from the SavedImagesSharedData singleton rather
        // than the model.
        int size = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? SavedImagesSharedData.getInstance().getSavedImages().size()
                : model.getImageModels().size();

        // A fetch starts when the current page has not been requested, fewer items are loaded than
        // the server total, and this position is among the last ten. Example: 40 items loaded of
        // 100, getCount() 40, position 30 gives 30 >= 30, so the page is requested.
        boolean shouldFetch = !model.isPageFetched(model.getPage())
                && size < model.getTotalMediaCount()
                && position >= getCount() - 10;

        if (shouldFetch) {
            // Marking the page before the call keeps pages built while the request is in flight
            // from issuing duplicate requests.
            model.addFetchedPage(model.getPage());
            final BinDetailPageFetchSuccessListener successCallback = new BinDetailPageFetchSuccessListener(this);
            final BinDetailPageFetchErrorListener errorCallback = new BinDetailPageFetchErrorListener(this);
            final String authHeader = VscoSecure.getAuthToken(activity.getApplicationContext());

            // Asks for 30 items per page with the stored auth token; both listeners are given this
            // adapter.
            collectionsApi.getCollectionsBinList(
                    authHeader, model.getPage(), 30, successCallback, errorCallback);
        }

        return rowView;
    }
}
