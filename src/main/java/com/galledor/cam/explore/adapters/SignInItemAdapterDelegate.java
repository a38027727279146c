/*
 * Shows a sign-in card as a header row in a RecyclerView adapter that uses per-type delegates. It
 * inflates the card layout, and each bind sets a click listener on the whole card. That listener
 * calls the presenter through SignInClickListener.
 */
package com.galledor.cam.explore.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.explore.interfaces.ISignInItemPresenter;

import com.galledor.cam.R;

public class SignInItemAdapterDelegate implements HeaderAdapterDelegate {

    private int viewType;
    private LayoutInflater layoutInflater;
    /**
     * Package-private so SignInClickListener, in the same package, can read it when a click
     * happens.
     */
    ISignInItemPresenter presenter;

    public SignInItemAdapterDelegate(LayoutInflater layoutInflater, ISignInItemPresenter presenter, int viewType) {
        this.layoutInflater = layoutInflater;
        this.presenter = presenter;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.unified_feed_sign_in_card, parent, false);
        return new SignInItemViewHolder(view);
    }

    /**
     * The cast assumes the holder came from this delegate's onCreateViewHolder. A new listener
     * replaces any earlier one on each bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        SignInItemViewHolder holder = (SignInItemViewHolder) viewHolder;
        holder.itemView.setOnClickListener(new SignInClickListener(this));
    }
}
