package com.galledor.cam.grid;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galledor.cam.utility.VscoRadioButton;

import com.galledor.cam.R;

/**
 * Caches the row's radio button so binding does not look it up again each time the holder is
 * recycled.
 */
public final class TwitterSignInFragment$TwitterAccountAdapter$TwitterAccountViewHolder extends RecyclerView.ViewHolder {

    VscoRadioButton radioButton;
    final TwitterSignInFragment$TwitterAccountAdapter adapter;

    public TwitterSignInFragment$TwitterAccountAdapter$TwitterAccountViewHolder(TwitterSignInFragment$TwitterAccountAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        radioButton = (VscoRadioButton) view.findViewById(R.id.twitter_account_button);
    }
}
