/*
 * Bare view holder for the sign-in card; the delegate uses only itemView.
 */
package com.galledor.cam.studio.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SignInViewHolder extends RecyclerView.ViewHolder {

    public SignInViewHolder(View view) {
        super(view);
    }
}
