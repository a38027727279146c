/*
 * Holds the views of one collector row so binding does not repeat findViewById. The name text,
 * avatar image and remove button are looked up once in the constructor, from the row layout that
 * CollectorUserItemAdapter inflates.
 */
package com.galledor.cam.detail.collections;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

public class CollectorUserItemAdapter$ViewHolder extends RecyclerView.ViewHolder
{
    TextView nameView;
    VscoImageView imageView;
    TextView removeButton;

    public CollectorUserItemAdapter$ViewHolder(final View itemView)
    {
        super(itemView);
        this.nameView = (TextView) itemView.findViewById(R.id.user_row_collector_name);
        this.imageView = (VscoImageView) itemView.findViewById(R.id.user_row_collector_image);
        this.removeButton = (TextView) itemView.findViewById(R.id.user_row_remove_btn);
    }
}
