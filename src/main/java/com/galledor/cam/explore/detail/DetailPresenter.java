/*
 * Requests extra metadata for one image on behalf of a DetailView, taking the auth token from that
 * view's context. Each request gets fresh listeners that hold this presenter, and the error
 * handler also keeps the image id; onDestroy unsubscribes the API.
 */
package com.galledor.cam.explore.detail;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.MediasApi;

import com.galledor.cam.utility.VscoSecure;

public class DetailPresenter
{

    final DetailView view;
    private final MediasApi mediasApi = new MediasApi(new RestAdapterCache());

    public DetailPresenter(DetailView view)
    {
        this.view = view;
    }

    public void getExtraImageInfo(String imageId)
    {
        ImageInfoSuccessListener successListener = new ImageInfoSuccessListener(this);
        ImageInfoErrorHandler errorListener = new ImageInfoErrorHandler(this, imageId);

        mediasApi.fetchImage(VscoSecure.getAuthToken(view.getContext()),
                imageId, successListener, errorListener);
    }

    public void onDestroy()
    {
        mediasApi.unsubscribe();
    }
}
