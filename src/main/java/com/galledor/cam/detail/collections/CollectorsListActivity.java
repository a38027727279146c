/*
 * Shows the users who collected one image, above a square copy of that image sized to the screen
 * width. onCreate gets the data one of two ways. When launched from a notification, it requests
 * the list through CollectionsApi, and CollectionsListSuccessListener calls populateList later.
 * Otherwise the list arrives as a parcelable extra and populateList runs at once. The adapter
 * shares the collections list, so opt-outs remove from it; finish reports an emptied list to the
 * caller, and onDestroy unsubscribes the API.
 */
package com.galledor.cam.detail.collections;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.CollectionsApi;
import co.galledor.vsn.response.CollectionItemResponse;

import com.bumptech.glide.Glide;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.util.List;

import com.galledor.cam.R;

public class CollectorsListActivity
        extends Activity
{
    private static final String TAG = CollectorsListActivity.class.getSimpleName();
    /**
     * Result code that finish sets once every collector row has been removed. The result intent
     * carries the image ID under image_id_key.
     */
    public static final int BIN_IMAGE_OPTED_OUT = 8675309;

    /**
     * Extra keys for the notification path only. The other path reads different keys: usermodels,
     * image_id and responsive_url.
     */
    public static final String LAUNCHED_FROM_NOTIFICATION_KEY = "launched_from_deep_link_key";
    public static final String IMAGE_ID = "image_id_key";
    public static final String IMAGE_URL = "image_url_key";

    private final CollectionsApi api
            = new CollectionsApi(new RestAdapterCache());

    private RecyclerView recyclerView;
    private CollectorUserItemAdapter adapter;
    private ImageView loadingIcon;

    private String imageId;
    private String imageUrl;
    /**
     * Package-visible so CollectionsListSuccessListener can assign it before calling populateList.
     * The adapter holds this same list object.
     */
    List<CollectionItemResponse> collections;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collectors_info_list);

        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        loadingIcon = (ImageView) findViewById(R.id.notification_center_loading_icon);

        if (getIntent().getBooleanExtra(LAUNCHED_FROM_NOTIFICATION_KEY, false)) {
            imageId = getIntent().getStringExtra(IMAGE_ID);
            imageUrl = getIntent().getStringExtra(IMAGE_URL);
            String authKey = VscoSecure.getAuthToken(this);
            // If either the auth token or the image ID is missing, no request is sent and the list
            // is never built.
            if (authKey != null && imageId != null) {
                CollectionsListSuccessListener successListener =
                        new CollectionsListSuccessListener(this);
                CollectionsListErrorListener errorListener =
                        new CollectionsListErrorListener(this);
                // Only page 1 of the collections list is requested.
                api.getCollectionsList(authKey, imageId, AccountSettings.getSiteId(this), 1,
                        successListener, errorListener);
            }
        } else {
            collections = getIntent().getParcelableArrayListExtra("usermodels");
            imageId = getIntent().getStringExtra("image_id");
            imageUrl = getIntent().getStringExtra("responsive_url");
            populateList();
        }

        // The screen width serves both as the side of the square image holder and as the width
        // passed when building the image URL.
        int displayLength = Utility.getScreenWidth(this);
        String url = NetworkUtils.getImgixImageUrl(imageUrl, displayLength, false);
        Uri uri = Uri.parse(url);

        View collectedImageHolder = findViewById(R.id.collected_image_holder);
        collectedImageHolder.getLayoutParams().width = displayLength;
        collectedImageHolder.getLayoutParams().height = displayLength;

        // Setting the layout params back on the holder requests a new layout, which changing the
        // width and height fields alone does not do.
        collectedImageHolder.setLayoutParams(collectedImageHolder.getLayoutParams());
        ImageView collectedImage = (ImageView) findViewById(R.id.collected_image);
        Glide.with(this)
             .load(uri)
             .into(collectedImage);
    }

    final void populateList()
    {
        FastScrollingLinearLayoutManager linearLayoutManager =
                new FastScrollingLinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.scrollToPosition(0);

        recyclerView = (RecyclerView) findViewById(R.id.personal_collection_recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The activity passes its own collections list rather than a copy, so rows removed in the
        // adapter are seen by finish.
        adapter = new CollectorUserItemAdapter(collections, imageId, CollectorsListActivity.this);
        recyclerView.setAdapter(adapter);
        loadingIcon.setVisibility(View.GONE);
        AnimationDrawable drawable = (AnimationDrawable) loadingIcon.getDrawable();
        drawable.stop();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // This runs after super.onBackPressed, so the right-side transition goes with the closing
        // of the activity.
        Utility.setTransition(this, Utility.Side.Right, true);
    }

    @Override
    public void finish()
    {
        // Only a list that exists and has been emptied reports BIN_IMAGE_OPTED_OUT. A null list,
        // as when no response filled it, or a list with rows left keeps the default result.
        if (collections != null && collections.isEmpty() && imageId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("image_id_key", imageId);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            this.setResult(BIN_IMAGE_OPTED_OUT, intent);
        }

        super.finish();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        api.unsubscribe();
    }
}
