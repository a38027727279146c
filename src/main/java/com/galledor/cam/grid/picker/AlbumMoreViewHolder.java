/*
 * View holder for the album grid's "more" cell; it makes the icon a square of the adapter's
 * cellSize (for example 120 by 120 when cellSize is 120) and opens the system picker on click.
 */
package com.galledor.cam.grid.picker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.galledor.cam.R;

final class AlbumMoreViewHolder extends RecyclerView.ViewHolder {
    final AlbumAdapter albumAdapter;
    public AlbumMoreViewHolder(AlbumAdapter albumAdapter, View itemView) {
        super(itemView);
        this.albumAdapter = albumAdapter;
        View icon = itemView.findViewById(R.id.more_album_image_view);
        icon.setLayoutParams(new LinearLayout.LayoutParams(this.albumAdapter.cellSize,
                albumAdapter.cellSize));

        // Open default picker on click
        itemView.setOnClickListener(new MoreAlbumClickListener(this, albumAdapter));
    }
}
