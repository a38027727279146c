/*
 * Finds the views of a collection row by id once, when the holder is built, and keeps them in
 * public fields for binding code. The casts assume the inflated layout has views of these exact
 * types at those ids. A view of another type fails here with a ClassCastException, before any
 * binding starts.
 */
package com.galledor.cam.explore.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galledor.cam.explore.views.PinnedOverlayView;
import com.galledor.cam.utility.CustomFontTextView;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

final class CollectionItemViewHolder extends RecyclerView.ViewHolder {
    public CustomFontTextView userName;
    public VscoImageView imageView;
    /**
     * Held as a plain View, since only its type-neutral behaviour is needed.
     */
    public View textContainer;
    public PinnedOverlayView overlay;
    public CustomFontTextView updatedCollectionText;

    public CollectionItemViewHolder(View itemView) {
        super(itemView);
        userName = (CustomFontTextView) itemView.findViewById(R.id.collection_item_username_textview);
        imageView = (VscoImageView) itemView.findViewById(R.id.collection_item_image);
        textContainer = itemView.findViewById(R.id.collection_item_text);
        overlay = (PinnedOverlayView) itemView.findViewById(R.id.pin_overlay);
        updatedCollectionText = (CustomFontTextView) itemView.findViewById(R.id.collection_item_updated_collection_textview);
    }
}
