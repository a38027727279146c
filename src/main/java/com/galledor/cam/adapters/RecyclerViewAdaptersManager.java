package com.galledor.cam.adapters;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerViewAdapterDelegate}s manager
 * <p/>
 * You can use ItemViewType from your {@link com.galledor.cam.adapters.BaseRecyclerViewAdapter}.
 */
public class RecyclerViewAdaptersManager<T extends List<?>> {
    /**
     * Content delegates keyed by view type. SparseArrayCompat keeps keys sorted, so lookup loops
     * visit them in ascending view type.
     */
    private SparseArrayCompat<RecyclerViewAdapterDelegate<T>> delegatesByViewType;
    /**
     * List order is display order. Neither list rejects duplicates.
     */
    private List<HeaderAdapterDelegate> headerDelegates;
    private List<HeaderAdapterDelegate> footerDelegates;

    public RecyclerViewAdaptersManager() {
        this.delegatesByViewType = new SparseArrayCompat<>();
        this.headerDelegates = new ArrayList<>();
        this.footerDelegates = new ArrayList<>();
    }

    public int getHeaderCount() {
        return headerDelegates.size();
    }
    public int getFooterCount() {
        return footerDelegates.size();
    }

    /**
     * Adds a {@link RecyclerViewAdapterDelegate}. This will allow to add the delegate based on the
     * ViewType.
     *
     * @param delegate the delegate to be added
     */
    public RecyclerViewAdaptersManager<T> addDelegate(@NonNull RecyclerViewAdapterDelegate<T> delegate) {
        // Each view type may have only one content delegate, and a second one throws instead of
        // replacing it. Returns this so calls can be chained.
        int viewType = delegate.getItemViewType();

        if (delegatesByViewType.get(viewType) != null) {
            throw new IllegalArgumentException("A RecyclerViewAdapterDelegate is already registered " +
                    "for the ViewType " + viewType + ". Already registered RecyclerViewAdapterDelegate is " +
                    delegatesByViewType.get(viewType));
        }

        delegatesByViewType.put(viewType, delegate);

        return this;
    }

    public void addHeaderDelegate(@NonNull HeaderAdapterDelegate headerAdapterDelegate) {
        headerDelegates.add(headerAdapterDelegate);
    }

    public void addFooterDelegate(@NonNull HeaderAdapterDelegate footerAdapterDelegate) {
        footerDelegates.add(footerAdapterDelegate);
    }

    public void removeHeaderDelegate(@NonNull HeaderAdapterDelegate headerAdapterDelegate) {
        // Removes the first equal entry; an absent delegate is ignored.
        headerDelegates.remove(headerAdapterDelegate);
    }

    /**
     * Return the view type of the item at position for the purposes of view recycling.
     */
    public int getItemViewType(@NonNull T items, int position) {
        int viewType;

        // Positions split into headers, items and footers. With 2 headers and 5 items, positions
        // 0-1 are headers, 2-6 are items 0-4, and 7 onward are footers 0, 1 and so on.
        if (position < getHeaderCount()) {
            viewType = headerDelegates.get(position).getItemViewType();
        } else if (position < getHeaderCount() + items.size()) {
            // The first delegate that claims the item wins, which is the one with the lowest view
            // type. An item that no delegate claims throws.
            for (int i = 0, delegateCount = delegatesByViewType.size(); i < delegateCount; i++) {
                RecyclerViewAdapterDelegate<T> delegate = delegatesByViewType.valueAt(i);
                if (delegate.isForViewType(items, position - getHeaderCount()))
                    return delegate.getItemViewType();
            }
            throw new IllegalArgumentException(
                    "No RecyclerViewAdapterDelegate added that matches position " + position);
        } else {
            viewType = footerDelegates.get(position - getHeaderCount() - items.size()).getItemViewType();
        }

        return viewType;
    }

    /**
     * Returns a view holder for the ViewType = `viewType`
     * <br>
     * This method finds the delegate for the provided @param viewType and
     * calls
     * {@link RecyclerViewAdapterDelegate#onCreateViewHolder(ViewGroup)}
     *
     * @param parent the ViewGroup parent of the created view holder
     * @param viewType the viewType of the ViewHolder to create
     *
     * @return the view holder created
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Content delegates are checked first, then headers, then footers, so when types collide
        // the earlier group's holder is used. An unknown type throws.
        RecyclerViewAdapterDelegate<T> delegate = delegatesByViewType.get(viewType);
        if (delegate == null) {
            for (HeaderAdapterDelegate headerDelegate : headerDelegates) {
                if (headerDelegate.getItemViewType() == viewType) {
                    return headerDelegate.onCreateViewHolder(parent);
                }
            }
            for (HeaderAdapterDelegate footerDelegate : footerDelegates) {
                if (footerDelegate.getItemViewType() == viewType) {
                    return footerDelegate.onCreateViewHolder(parent);
                }
            }
            throw new NullPointerException("No RecyclerViewAdapterDelegate added for ViewType " +
                    viewType);
        } else {
            return delegate.onCreateViewHolder(parent);
        }
    }

    /**
     * Calls the {@link RecyclerViewAdapterDelegate#onBindViewHolder(Object, int,
     * RecyclerView.ViewHolder)} if the delegate was previously added to this manager
     * for {@code holder::getItemViewType()}
     *
     * @param position the position of the item in the data set of the adapter
     * @param holder the ViewHolder that needs to be updated
     */
    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if (position < getHeaderCount()) {
            headerDelegates.get(position).onBindViewHolder(holder);
        } else if(position < getHeaderCount() + items.size()) {
            // The delegate is chosen by the holder's view type rather than by asking isForViewType
            // again. That type must match what getItemViewType returned for this position.
            RecyclerViewAdapterDelegate<T> delegate = delegatesByViewType.get(holder.getItemViewType());
            if (delegate == null) {
                throw new NullPointerException("No RecyclerViewAdapterDelegate added for ViewType " +
                        holder.getItemViewType());
            } else {
                delegate.onBindViewHolder(items, position - getHeaderCount(), holder);
            }
        } else {
            footerDelegates
                    .get(position - getHeaderCount() - items.size())
                    .onBindViewHolder(holder);
        }
    }

    /**
     * Builds and binds a fresh holder for every header; the holders are neither stored nor
     * returned.
     */
    public void refreshHeaders(ViewGroup parent) {
        for (int i = 0; i < headerDelegates.size(); i++) {
            RecyclerView.ViewHolder vh = headerDelegates.get(i).onCreateViewHolder(parent);
            headerDelegates.get(i).onBindViewHolder(vh);
        }
    }

    public boolean hasHeaderForViewType(int viewType) {
        boolean hasHeader = false;
        for (int i = 0; i < headerDelegates.size(); i++) {
            if (headerDelegates.get(i).getItemViewType() == viewType) {
                hasHeader = true;
                break;
            }
        }
        return hasHeader;
    }

    /**
     * Returns the first header with this type, or null if there is none.
     */
    public HeaderAdapterDelegate getHeaderDelegateForViewType(int viewType) {
        for (int i = 0; i < headerDelegates.size(); i++) {
            HeaderAdapterDelegate header = headerDelegates.get(i);
            if (header.getItemViewType() == viewType) {
                return header;
            }
        }
        return null;
    }
}
