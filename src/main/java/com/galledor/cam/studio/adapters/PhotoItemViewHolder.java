/*
 * Holds the studio photo tile's image and the border view that the gesture listener shows or hides
 * to mark selection.
 */
package com.galledor.cam.studio.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galledor.cam.R;

final class PhotoItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView photoView;
    public View border;

    public PhotoItemViewHolder(View view) {
        super(view);
        photoView = (ImageView) view.findViewById(R.id.studio_photo_view);
        border = view.findViewById(R.id.border);
    }
}
