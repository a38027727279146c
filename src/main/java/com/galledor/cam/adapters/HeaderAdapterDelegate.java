package com.galledor.cam.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Supplies one fixed row above or below the content. Its view type should be negative so it cannot
 * collide with content delegate types.
 */
public interface HeaderAdapterDelegate {
    /**
     * @return the ViewType that this Delegate is for
     */
    int getItemViewType();

    /**
     * Returns a {@link RecyclerView.ViewHolder} for the given {@code parent}
     * <br>
     * This should call the appropriate ViewHolder subclass constructor
     */
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Provides a way to bind header item to the RecyclerView.ViewHolder
     */
    void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder);
}
