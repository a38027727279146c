/*
 * Recycler view holder that finds the search header space view inside its item view once, at
 * construction, and keeps it for binding.
 */
package com.galledor.cam.explore.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galledor.cam.R;

final class SearchHeaderSpaceViewHolder extends RecyclerView.ViewHolder {

    public SearchHeaderSpaceViewHolder(View itemView) {
        super(itemView);
        searchHeaderSpace = itemView.findViewById(R.id.search_header_space);
    }

    View searchHeaderSpace;

}
