/*
 * Caches the error row's message text, retry text and sad-face image so binding code can reach
 * them without repeated lookups.
 */
package com.galledor.cam.studio.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.cam.R;

final class ErrorViewHolder extends RecyclerView.ViewHolder {

    public TextView errorMessageView;
    public TextView tryAgainButton;
    public ImageView sadFaceImageView;

    public ErrorViewHolder(View view) {
        // Each lookup returns null if the inflated layout lacks that id, and a cast throws if the
        // view there is of another type.
        super(view);
        errorMessageView = (TextView) view.findViewById(R.id.error_message_text_view);
        tryAgainButton = (TextView) view.findViewById(R.id.try_again_text_view);
        sadFaceImageView = (ImageView) view.findViewById(R.id.sad_face_image_view);
    }
}
