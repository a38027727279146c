package com.galledor.cam.explore.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wraps the sign-in card's view, and its click listener is set on the whole item view.
 */
final class SignInItemViewHolder extends RecyclerView.ViewHolder {

    public SignInItemViewHolder(View itemView) {
        super(itemView);
    }
}
