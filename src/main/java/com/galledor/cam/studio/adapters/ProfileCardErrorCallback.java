/*
 * Error callback for the profile card's site request: it logs the failure and, when a fallback
 * image url was supplied, loads that url into the card image with Glide instead.
 */
package com.galledor.cam.studio.adapters;

import android.content.Context;

import co.galledor.vsn.SimpleVsnError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galledor.logging.C;

import com.galledor.cam.R;

final class ProfileCardErrorCallback extends SimpleVsnError {

    final ProfileCardItemAdapterDelegate delegate;
    final String imageUrl;
    final Context context;
    final ProfileCardViewHolder holder;

    ProfileCardErrorCallback(ProfileCardItemAdapterDelegate delegate,
                             String imageUrl,
                             Context context,
                             ProfileCardViewHolder holder) {
        this.delegate = delegate;
        this.imageUrl = imageUrl;
        this.context = context;
        this.holder = holder;
    }

    @Override
    protected final void prepareToHandleError() {
        C.e(ProfileCardItemAdapterDelegate.TAG, "Error downloading user's first image!");
        // If we got an error but already have an image url, show it
        if (imageUrl != null) {
            // The placeholder color shows while loading; DiskCacheStrategy.ALL keeps both the
            // source and the resized result on disk so later binds can reuse them.
            Glide.with(context)
                 .load(imageUrl)
                 .placeholder(R.color.vsco_fairly_light_gray)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(holder.cardImageView);
        }
    }
}
