/*
 * Caches the three stacked preview images, bottom to top, plus the two layouts that wrap them in
 * the saved-images header row.
 */
package com.galledor.cam.studio.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galledor.cam.R;

final class StackedImagesViewHolder extends RecyclerView.ViewHolder {

    public ViewGroup stackOfImagesLayout;
    public View stackedPhotosLayout;
    public ImageView bottomImageView;
    public ImageView middleImageView;
    public ImageView topImageView;

    public StackedImagesViewHolder(View view) {
        // A missing id leaves its field null, and a view of another type makes the cast throw.
        super(view);
        bottomImageView = (ImageView) view.findViewById(R.id.savedImageBottom);
        middleImageView = (ImageView) view.findViewById(R.id.savedImageMiddle);
        topImageView = (ImageView) view.findViewById(R.id.savedImageTop);
        stackOfImagesLayout = (ViewGroup) view.findViewById(R.id.stackOfImages);
        stackedPhotosLayout = view.findViewById(R.id.stackedPhotosLayout);
    }
}
