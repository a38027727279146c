/*
 * Caches the profile card's title, subdomain, avatar and card image views; the success and error
 * callbacks load images into cardImageView.
 */
package com.galledor.cam.studio.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.cam.R;

final class ProfileCardViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView subdomainView;
    public ImageView profileImageView;
    public ImageView cardImageView;

    public ProfileCardViewHolder(View view) {
        // Casts throw if a view under these ids has another type; a missing id leaves the field
        // null.
        super(view);
        titleView = (TextView) view.findViewById(R.id.personal_profile_title);
        subdomainView = (TextView) view.findViewById(R.id.personal_profile_subdomain);
        profileImageView = (ImageView) view.findViewById(R.id.personal_profile_image);
        cardImageView = (ImageView) view.findViewById(R.id.personal_profile_card);
    }
}
