/*
 * A fragment form of the collectors list that lives in the navigation stack instead of in its own
 * activity. newInstance packs the image ID, image URL, a preloaded list and the notification flag
 * into the arguments. onViewCreated then either requests the list through CollectionsApi, with
 * FragmentCollectionsSuccessListener calling populateList later, or builds the list from the
 * arguments at once. getBundle reports an emptied shared list to the navigation host, and
 * onDestroy unsubscribes the API.
 */
package com.galledor.cam.detail.collections;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.CollectionsApi;
import co.galledor.vsn.response.CollectionItemResponse;

import com.bumptech.glide.Glide;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.navigation.VscoFragment;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

public class CollectorsListFragment extends VscoFragment
{
    /**
     * These argument keys have the same string values as the activity's extra keys, while the
     * preloaded list uses the separate usermodels key.
     */
    public static final String KEY_LAUNCHED_FROM_NOTIFICATION = "launched_from_deep_link_key";
    public static final String KEY_IMAGE_ID = "image_id_key";
    public static final String KEY_IMAGE_URL = "image_url_key";

    private final CollectionsApi api = new CollectionsApi(new RestAdapterCache());

    private RecyclerView recyclerView;
    private CollectorUserItemAdapter adapter;
    private ImageView loadingIcon;

    private String imageId;
    private String imageUrl;
    List<CollectionItemResponse> collections;

    /**
     * Unlike the activity, both launch paths read the image ID and URL from the same keys. On the
     * notification path collectionsList is stored but never read.
     */
    public static CollectorsListFragment newInstance(
            String imageId,
            String imageUrl,
            ArrayList<CollectionItemResponse> collectionsList,
            boolean isFromNotificationCenterTap)
    {
        CollectorsListFragment collectorsListFragment = new CollectorsListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_ID, imageId);
        args.putString(KEY_IMAGE_URL, imageUrl);
        args.putParcelableArrayList("usermodels", collectionsList);
        args.putBoolean(KEY_LAUNCHED_FROM_NOTIFICATION, isFromNotificationCenterTap);
        collectorsListFragment.setArguments(args);

        return collectorsListFragment;
    }

    @Override
    public int getNavigationSection()
    {
        return 0;
    }

    @Override
    public Section getEventSection()
    {
        return Section.NOTIFICATION_CENTER;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // With no container the fragment has no UI. Returning null means onViewCreated is not
        // called, so none of its view lookups run.
        if (container == null) {
            return null;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_collectors_info_list, container, false);
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState)
    {
        getView().findViewById(R.id.close_button).setOnClickListener(new FragmentBackClickListener(
            this));
        loadingIcon = (ImageView) getView().findViewById(R.id.notification_center_loading_icon);

        // getArguments must be non-null here, which holds when the fragment is created through
        // newInstance.
        if (getArguments().getBoolean(KEY_LAUNCHED_FROM_NOTIFICATION, false)) {
            imageId = getArguments().getString(KEY_IMAGE_ID);
            imageUrl = getArguments().getString(KEY_IMAGE_URL);
            String authKey = VscoSecure.getAuthToken(getContext());
            // If the token or the image ID is missing, no request is sent and the list stays
            // unbuilt. Only page 1 is requested.
            if (authKey != null && imageId != null) {
                FragmentCollectionsSuccessListener successListener =
                        new FragmentCollectionsSuccessListener(this);
                FragmentCollectionsErrorListener errorListener =
                        new FragmentCollectionsErrorListener(this);
                api.getCollectionsList(authKey, imageId, AccountSettings.getSiteId(getContext()),
                        1, successListener, errorListener);
            }
        } else {
            collections = getArguments().getParcelableArrayList("usermodels");
            imageId = getArguments().getString(KEY_IMAGE_ID);
            imageUrl = getArguments().getString(KEY_IMAGE_URL);
            populateList();
        }

        // The screen width sets the side of the square holder and the requested image width.
        // Setting the params back afterwards triggers a new layout.
        int displayLength = Utility.getScreenWidth(getContext());
        String url = NetworkUtils.getImgixImageUrl(imageUrl, displayLength, false);
        Uri uri = Uri.parse(url);

        View collectedImageHolder = getView().findViewById(R.id.collected_image_holder);
        collectedImageHolder.getLayoutParams().width = displayLength;
        collectedImageHolder.getLayoutParams().height = displayLength;

        collectedImageHolder.setLayoutParams(collectedImageHolder.getLayoutParams());
        ImageView collectedImage = (ImageView) getView().findViewById(R.id.collected_image);
        Glide.with(this)
             .load(uri)
             .into(collectedImage);
    }

    /**
     * Called from onViewCreated or later from the success listener. It reads views through
     * getView, so the fragment's view must still exist.
     */
    final void populateList()
    {
        FastScrollingLinearLayoutManager linearLayoutManager =
                new FastScrollingLinearLayoutManager(getContext());

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.scrollToPosition(0);

        recyclerView = (RecyclerView) getView().findViewById(R.id.personal_collection_recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the hosting activity, which ProfileClickListener casts to
        // NavigationBaseActivity when the NAVIGATION flag is on.
        adapter = new CollectorUserItemAdapter(collections, imageId, getActivity());
        recyclerView.setAdapter(adapter);
        loadingIcon.setVisibility(View.GONE);
        AnimationDrawable drawable = (AnimationDrawable) loadingIcon.getDrawable();
        drawable.stop();
    }

    @Override
    public Bundle getBundle()
    {
        // Returns null unless the list exists and every row was opted out. In that case the bundle
        // carries the image ID under image_id_key, as the activity's result intent does.
        Bundle bundle = null;

        if (collections != null && collections.isEmpty() && imageId != null) {
            bundle = new Bundle();
            bundle.putString("image_id_key", imageId);
        }

        return bundle;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        api.unsubscribe();
    }
}
