/*
 * Holds the two views the error-state row needs, found once by id in the inflated item: the
 * try-again text, which the adapter gives a click listener, and the sad-face image it may replace.
 */
package com.galledor.cam.navigation.errortate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.cam.R;

final class ErrorStateViewHolder extends RecyclerView.ViewHolder {
    public TextView tryAgainTextView;
    public ImageView sadFaceImageView;

    public ErrorStateViewHolder(View itemView) {
        super(itemView);
        tryAgainTextView = (TextView) itemView.findViewById(R.id.try_again_text_view);
        sadFaceImageView = (ImageView) itemView.findViewById(R.id.sad_face_image_view);
    }
}
