/*
 * Supplies the blank spacer row at the top of a search list, so content starts below the header.
 * With the NAVIGATION flag off, the spacer gets search_header_height when it is created; otherwise
 * it keeps its layout height. A nonzero value from updateHeaderSpaceHeight overrides either one
 * each time the row is bound.
 */
package com.galledor.cam.explore.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.HeaderAdapterDelegate;

import com.galledor.cam.R;

public class SearchHeaderItemAdapterDelegate implements HeaderAdapterDelegate {

    private LayoutInflater inflater;
    private int viewType;
    private int headerSpaceHeight;

    public SearchHeaderItemAdapterDelegate(LayoutInflater inflater, int viewType) {
        this.inflater = inflater;
        this.viewType = viewType;
    }

    /**
     * Applies only to rows bound after this call, and 0 means keep the created height.
     */
    public void updateHeaderSpaceHeight(int newHeight) {
        this.headerSpaceHeight = newHeight;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.search_header_spacer_item, parent, false);
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            itemView.findViewById(R.id.search_header_space).setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int)parent.getResources().getDimension(R.dimen.search_header_height)));
        }
        return new SearchHeaderSpaceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
        // Zero is the unset value, so a height of 0 cannot be applied this way.
        if (headerSpaceHeight != 0)
            ((SearchHeaderSpaceViewHolder) holder).searchHeaderSpace.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerSpaceHeight)
        );
    }
}
