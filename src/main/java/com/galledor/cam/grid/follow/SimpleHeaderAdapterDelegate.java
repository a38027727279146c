/*
 * Supplies one fixed view as a header row. onCreateViewHolder wraps that same view in a holder and
 * forces its width to match the parent. Binding does nothing because the view's content is set by
 * whoever built it.
 */
package com.galledor.cam.grid.follow;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galledor.cam.adapters.HeaderAdapterDelegate;

/**
 * SimpleHeaderAdapterDelegate shows a given view as a full-width header
 * in the adapter.
 */
public class SimpleHeaderAdapterDelegate implements HeaderAdapterDelegate {

    private int viewType;
    private View view;

    public SimpleHeaderAdapterDelegate(View view, int viewType) {
        this.view = view;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        RecyclerView.ViewHolder viewHolder = new SimpleHeaderViewHolder(view);
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // Existing params keep their height and are only widened. Without params, new LinearLayout
        // params give match-parent width and wrap-content height.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Reassigning the params applies the width change, and in the null case installs the new
        // params.
        viewHolder.itemView.setLayoutParams(params);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
    }
}
