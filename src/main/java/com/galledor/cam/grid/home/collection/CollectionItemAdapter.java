package com.galledor.cam.grid.home.collection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.gallery.masonry.SelectableImageAdapter;

import com.galledor.cam.R;

/**
 * Adapter to populate the grid with a header view followed by all of the Collection items.
 */
public class CollectionItemAdapter extends SelectableImageAdapter {

    private final View headerView;
    private final PersonalCollectionController controller;

    public CollectionItemAdapter(View headerView,
                                 PersonalCollectionController controller,
                                 int span) {
        // The span is stored by the superclass and read back as this.span in getSpanSize.
        super(span, null);
        this.headerView = headerView;
        this.controller = controller;
    }

    // Region: RecyclerView.Adapter Overrides
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // view type 0 is the header, everything else is a collection item
        if (viewType == 0) {
            // Every header holder wraps the same headerView instance passed to the constructor.
            holder = new CollectionAdapterViewHolder(this, headerView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            holder = new CollectionItemViewHolder(
                    inflater.inflate(R.layout.personal_collection_item_view, null),
                    controller);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 1 is bound. The header has no per-position data, and any other type is left
        // untouched.
        if (getItemViewType(position) == 1) {
            ((CollectionItemViewHolder) holder).setImageModel(getImageModelForPosition(position));
        }
    }
    // endregion

    /**
     * Returns number of columns on the grid that the current item should cover.
     */
    public int getSpanSize(int position) {
        // The header fills the whole row. With span 2, the header takes both columns and each item
        // takes one.
        return getItemViewType(position) == 0 ? this.span : 1;
    }
}
