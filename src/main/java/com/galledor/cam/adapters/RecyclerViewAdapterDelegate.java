package com.galledor.cam.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Renders one content view type, and each view type may be registered only once per manager.
 * Positions passed to isForViewType and onBindViewHolder are indexes into items, already shifted
 * past the headers. When several delegates match a position, the one with the lowest view type
 * wins, because the manager checks them in ascending order.
 */
public interface RecyclerViewAdapterDelegate<T> {

    /**
     * @return the ViewType that this Delegate is for
     */
    int getItemViewType();

    /**
     * Called within {@link BaseRecyclerViewAdapter#getItemViewType(int)}
     * Based on some custom conditions, the manager loops through registered delegates and
     * selects the correct one for the given content position.
     * @param items The items in the adapter's data set that is being rendered in a RecyclerView
     * @param position The position of the content item in the data set
     * @return True if item in data set at position is for this delegate's ViewType, False otherwise
     */
    boolean isForViewType(@NonNull T items, int position);

    /**
     * Returns a {@link RecyclerView.ViewHolder} for the given {@code parent}
     * <br>
     * This should call the appropriate ViewHolder subclass constructor
     * @param parent The RecyclerView
     * @return the created ViewHolder
     */
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Provides a way to bind data from the {@code items} and {@code position}
     * to the {@code holder} arguments provided
     * @param items The items in the adapter's data set that is being rendered in a RecyclerView
     * @param position The position of the content item in the data set
     * @param holder Provides a way to give access to the ViewHolder's views
     */
    void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder);
}
