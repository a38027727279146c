/*
 * Caches a saved image tile's image, selection border, username label and published marker so
 * binds and gesture listeners can update them directly.
 */
package com.galledor.cam.studio.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

final class SavedImageViewHolder extends RecyclerView.ViewHolder {

    public VscoImageView photoView;
    public View border;
    public TextView usernameView;
    public View publishedIndicator;

    public SavedImageViewHolder(View view) {
        super(view);
        // The photo view is cast to VscoImageView, so the layout must use that class for this id
        // or the cast throws.
        photoView = (VscoImageView) view.findViewById(R.id.studio_photo_view);
        border = view.findViewById(R.id.border);
        usernameView = (TextView) view.findViewById(R.id.user_name);
        publishedIndicator = view.findViewById(R.id.published_indicator);
    }
}
