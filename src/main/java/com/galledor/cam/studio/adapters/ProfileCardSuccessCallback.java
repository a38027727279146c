/*
 * Success callback for the profile card's site request. When the response carries a site with a
 * non-empty recently published image, it builds a url sized to the card image, loads it with Glide
 * and records the url and the time of the check in AccountSettings; otherwise it changes nothing.
 */
package com.galledor.cam.studio.adapters;

import android.content.Context;
import android.text.TextUtils;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.sites_api.SiteApiResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.network.NetworkUtils;

import com.galledor.cam.R;

final class ProfileCardSuccessCallback implements VsnSuccess {

    final ProfileCardItemAdapterDelegate delegate;
    final ProfileCardViewHolder holder;
    final Context context;

    ProfileCardSuccessCallback(ProfileCardItemAdapterDelegate delegate,
                               ProfileCardViewHolder holder,
                               Context context) {
        this.delegate = delegate;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void call(Object o) {
        // The cast throws ClassCastException if the request delivers any other type.
        SiteApiResponse siteResponse = (SiteApiResponse) o;
        if (siteResponse.getSite() != null && !TextUtils.isEmpty(
                siteResponse
                        .getSite()
                        .getRecentlyPublished())) {
            // The requested width is the card view's current pixel width, which is 0 if the view
            // has not been laid out yet.
            String url = NetworkUtils.getImgixImageUrl(
                    siteResponse.getSite().getRecentlyPublished(),
                    holder.cardImageView.getWidth(),
                    false);

            Glide.with(context)
                 .load(url)
                 .placeholder(R.color.vsco_fairly_light_gray)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(holder.cardImageView);

            // Remember the url and when it was checked
            AccountSettings.setLastUploadedPhotoUrl(url, context);
            // Stored in milliseconds since the epoch, after the load has been started; the url
            // saved above is the sized one.
            AccountSettings.setLastUploadedPhotoCheckTimestamp(System.currentTimeMillis(),
                    context);
        }
    }
}
