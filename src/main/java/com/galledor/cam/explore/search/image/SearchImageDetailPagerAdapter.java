/*
 * Pager adapter for full-screen search images. Each page inflates the detail layout and loads the
 * model's image, then sets the single-tap and double-tap-to-collect listeners and the description,
 * and adds the view to the container. The page count is the model's list size. When a page near
 * the end is built and no fetch is running, it requests more search images with the shared query
 * and page, handing this adapter to the success and error callbacks.
 */
package com.galledor.cam.explore.search.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galledor.vsn.api.SearchApi;

import com.galledor.cam.detail.BaseDetailActivity;
import com.galledor.cam.detail.BaseDetailPagerAdapter;
import com.galledor.cam.utility.DoubleTapToCollectListener;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.VscoImageView;
import com.galledor.cam.utility.VscoSecure;

import com.galledor.cam.R;

public class SearchImageDetailPagerAdapter extends BaseDetailPagerAdapter
{
    private static final String TAG = SearchImageDetailPagerAdapter.class.getSimpleName();
    private final View.OnClickListener onClickListener;
    protected final SearchImageDetailModel model;
    /**
     * Set when a fetch starts so later pages do not start another; the callbacks receive this
     * adapter.
     */
    protected boolean currentlyFetchingMoreImages;
    private final SearchApi api;
    private final LayoutInflater inflater;

    public SearchImageDetailPagerAdapter(BaseDetailActivity activity, SearchImageDetailModel model,
                                         SearchApi api, LayoutInflater inflater)
    {
        super();
        // One listener instance, tied to this adapter, serves both the holder and the image on
        // every page.
        onClickListener = new SearchImageDetailPagerTapListener(this);
        this.activity = activity;
        this.model = model;
        this.api = api;
        this.inflater = inflater;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Inflate the view from xml
        View imageDetailView = inflater.inflate(R.layout.detail_image, container, false);

        FeedModel feedModel = model.getFeedModels().get(position);

        VscoImageView imageView = (VscoImageView) imageDetailView.findViewById(R.id.detail_image_holder);

        // firstTimeEntering is inherited; only the first page built passes true, and every later
        // page passes false.
        initializeImage(feedModel, imageView, firstTimeEntering);
        firstTimeEntering = false;

        imageDetailView.findViewById(R.id.detail_holder).setOnClickListener(onClickListener);
        imageView.setOnClickListener(onClickListener);

        // Articles get no double-tap listener; other item types collect by their image id and site
        // id.
        imageView.setOnDoubleTapListener(
                feedModel.getItemType() == FeedModel.VscoItemModelType.ARTICLE ? null :
                        new DoubleTapToCollectListener(TAG, feedModel.getImageId(),
                                feedModel.getSiteId()));

        setGridNameAndClickListener(imageDetailView, feedModel);
        TextView descriptionTV = (TextView)imageDetailView.findViewById(R.id.detail_page_description);
        descriptionTV.setText(model.getFeedModels().get(position).getDescription());

        // ViewPager expects instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(imageDetailView);

        // Fetch more images when the user reaches the last 5 photos
        if (position > model.getTotalMediaCount() - 5 &&
                !currentlyFetchingMoreImages) {
            // Set before the request so pages built while it is in flight do not send a second
            // one.
            currentlyFetchingMoreImages = true;

            SearchImagesSuccessCallback success = new SearchImagesSuccessCallback(this);
            SearchImageFetchErrorHandler error = new SearchImageFetchErrorHandler(this);

            // The page number is read from the shared data; this adapter does not advance it.
            api.searchImages(VscoSecure.getAuthToken(activity),
                            SearchImageDetailSharedData.getInstance().getQuery(),
                            SearchImageDetailSharedData.getInstance().getPage(), success, error);
        }

        return imageDetailView;
    }

    public void unsubscribeApi()
    {
        api.unsubscribe();
    }

    @Override
    public int getCount()
    {
        return model.getTotalMediaCount();
    }
}
