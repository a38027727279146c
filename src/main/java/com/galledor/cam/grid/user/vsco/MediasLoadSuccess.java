/*
 * Success callback for one page of a user's medias. It wraps each returned MediaApiObject in a
 * UserImageItemModel, starts image predownloads, appends the models to the adapter's model and
 * refreshes the adapter. The shared current page number in VscoUserProfileSharedData advances by
 * one only here, so a failed request leaves the page number unchanged.
 */
package com.galledor.cam.grid.user.vsco;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.GridMediasApiResponse;
import co.galledor.vsn.response.MediaApiObject;

import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileSharedData;
import com.galledor.cam.utility.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Response handler for response from Grid user api for a given page
     */
    final class MediasLoadSuccess implements VsnSuccess
    {
        final VscoUserProfileDetailPagerAdapter adapter;

        MediasLoadSuccess(VscoUserProfileDetailPagerAdapter adapter)
        {
            this.adapter = adapter;
        }

        @Override
        public void call(Object response)
        {
            GridMediasApiResponse mediasResponse = (GridMediasApiResponse) response;

            adapter.checkForToken();

            // display media
            List<MediaApiObject> resultItems = mediasResponse.getMedias();
            List feedModels = new ArrayList<>();
            // An empty page adds nothing, but the page number below still advances by one.
            for (MediaApiObject item : resultItems)
            {
                feedModels.add(new UserImageItemModel(item));
            }

            GlideUtil.preDownloadOneUpImages(feedModels, adapter.activity);
            adapter.model.addFeedModels(feedModels);
            // The refresh comes after the models are added, so the adapter redraws with the new
            // items in place.
            adapter.notifyDataSetChanged();
            // only increment page value if api call is successful
            VscoUserProfileSharedData.getInstance().setCurrentPage(
                    VscoUserProfileSharedData.getInstance().getCurrentPage() + 1);
        }
    }
