/*
 * ViewHolder that finds the profile image, name and description views once at construction, so
 * each bind can set them without repeated findViewById calls.
 */
package com.galledor.cam.grid.user.vsco.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

/**
 * Holds the image, name and description views of the user profile header.
 */
final class UserProfileHeaderViewHolder extends RecyclerView.ViewHolder
{
    public VscoImageView imageView;
    public TextView nameText;
    public TextView descriptionText;

    public UserProfileHeaderViewHolder(View v)
    {
        super(v);
        // These casts require the inflated layout to declare these ids with these view types.
        imageView = (VscoImageView) v.findViewById(R.id.user_profile_image);
        nameText = (TextView) v.findViewById(R.id.user_profile_name);
        descriptionText = (TextView) v.findViewById(R.id.user_profile_description);
    }
}
