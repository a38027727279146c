/*
 * Supplies a blank header row for a RecyclerView adapter that uses per-type delegates. By default
 * the row keeps the height set in its layout. When a positive dp height is given at construction,
 * each bind replaces the header space's layout params. The new params fill the parent's width and
 * use that height converted to pixels.
 */
package com.galledor.cam.explore.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class HeaderItemAdapterDelegate implements HeaderAdapterDelegate {
    private int viewType;
    private LayoutInflater layoutInflater;
    /**
     * A value of -1 means no custom height. Zero and negative values also leave the layout's
     * height in place, because binding checks for values above zero.
     */
    private int headerHeightDp = -1;

    public HeaderItemAdapterDelegate(LayoutInflater layoutInflater, int viewType) {
        this.layoutInflater = layoutInflater;
        this.viewType = viewType;
    }

    /**
     * Chains to the two-argument constructor first, then stores the height. For example, passing
     * 48 gives a header space 48 dp tall, converted to pixels on the device.
     */
    public HeaderItemAdapterDelegate(LayoutInflater layoutInflater, int viewType, int headerHeightDp) {
        this(layoutInflater, viewType);
        this.headerHeightDp = headerHeightDp;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.blank_recycler_view_header_item, parent, false);
        return new HeaderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
        // Only resize the header space when a custom height was given
        if (headerHeightDp > 0) {
            // Looks up the space on every bind because this holder type keeps no field for it.
            // Fresh layout params are made each time rather than changing the existing ones.
            Context context = holder.itemView.getContext();
            View headerSpace = holder.itemView.findViewById(R.id.header_space);
            LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Utility.getPixelFromDp(context, headerHeightDp));
            headerSpace.setLayoutParams(spaceLayoutParams);
        }
    }
}
