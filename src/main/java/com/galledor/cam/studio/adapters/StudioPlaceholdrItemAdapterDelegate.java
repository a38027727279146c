/*
 * Row delegate for placeholder entries in the studio photo list: a row belongs to it when its
 * StudioPhoto reports isPlaceholder, and each bind sizes the row from
 * StudioViewUtils.generatePlaceholderDimensions.
 */
package com.galledor.cam.studio.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.studio.StudioViewUtils;
import com.galledor.cam.studio.models.StudioPhoto;

import java.util.List;

import com.galledor.cam.R;

public class StudioPlaceholdrItemAdapterDelegate implements
        RecyclerViewAdapterDelegate<List<StudioPhoto>> {

    private final LayoutInflater inflater;
    private final int viewType;

    public StudioPlaceholdrItemAdapterDelegate(LayoutInflater layoutInflater, int viewType) {
        this.inflater = layoutInflater;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public boolean isForViewType(@NonNull List<StudioPhoto> items, int position) {
        // position indexes the items list passed in, so it must be within bounds or get throws
        // IndexOutOfBoundsException.
        return items.get(position).isPlaceholder();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new PlaceholderViewHolder(
                inflater.inflate(R.layout.empty_photo_adapter_delegate_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(
            @NonNull List<StudioPhoto> items,
            int position,
            @NonNull RecyclerView.ViewHolder viewHolder) {

        PlaceholderViewHolder vh = (PlaceholderViewHolder) viewHolder;
        // The array is read as width at index 0 and height at index 1, so it needs at least two
        // entries.
        int[] dimens = StudioViewUtils.generatePlaceholderDimensions(inflater.getContext());
        int width = dimens[0];
        int height = dimens[1];
        ViewGroup.LayoutParams itemLP = vh.itemView.getLayoutParams();
        // Only the row's width is set; its height stays as the layout gives it, while the inner
        // placeholder gets both dimensions.
        itemLP.width = width;
        ViewGroup.LayoutParams placeholderLP = vh.placeholderView.getLayoutParams();
        placeholderLP.width = width;
        placeholderLP.height = height;
    }

}
