/*
 * Renders a RecyclerView list as header rows, then the rows of items, then footer rows. A
 * RecyclerViewAdaptersManager makes each per-position decision: the Adapter callbacks pass items
 * and the raw adapter position straight to it. The add methods register header and footer
 * delegates. The error state replaces the visible content with a header: it clears items and
 * registers errorStateItemAdapter.
 */
package com.galledor.cam.adapters;

import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galledor.cam.explore.adapters.HeaderItemAdapterDelegate;
import com.galledor.cam.navigation.errortate.ErrorStateItemAdapter;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T extends List<?>> extends Adapter {

    /**
     * Used as the height in dp of the padding footer that addDefaultFooterDelegate builds, as with
     * the heightInDp overload.
     */
    protected static final int FOOTER_PADDING_DP = 150;
    /**
     * Every bind and view-type call hands this same list to the manager, and showErrorState clears
     * it in place.
     */
    public T items;
    public RecyclerViewAdaptersManager<T> delegatesManager;
    public ErrorStateItemAdapter errorStateItemAdapter;
    /*
      Custom header and footer ViewTypes are negative, starting at -1 and going down.
     */
    public static final int DEFAULT_HEADER_VIEW_TYPE = -1;
    protected static final int ERROR_STATE_VIEW_TYPE = -2;
    protected static final int PADDING_FOOTER_VIEW_TYPE = -3; //to add some padding to bottom

    public BaseRecyclerViewAdapter(T items) {
        this.items = items;
        this.delegatesManager = new RecyclerViewAdaptersManager<>();
    }

    public int getHeaderCount() { return delegatesManager.getHeaderCount(); }

    public int getFooterCount() { return delegatesManager.getFooterCount(); }

    public void addDefaultHeaderDelegate(LayoutInflater inflater) {
        delegatesManager.addHeaderDelegate(
                new HeaderItemAdapterDelegate(inflater, DEFAULT_HEADER_VIEW_TYPE));
    }
    public void addDefaultHeaderDelegate(LayoutInflater inflater, int heightInDp) {
        delegatesManager.addHeaderDelegate(
                new HeaderItemAdapterDelegate(inflater, DEFAULT_HEADER_VIEW_TYPE, heightInDp));
    }
    public void addHeaderDelegate(HeaderAdapterDelegate headerItemAdapterDelegate) {
        delegatesManager.addHeaderDelegate(headerItemAdapterDelegate);
    }

    public void addDefaultFooterDelegate(LayoutInflater inflater) {
        delegatesManager.addFooterDelegate(
                new HeaderItemAdapterDelegate(inflater, PADDING_FOOTER_VIEW_TYPE, FOOTER_PADDING_DP));
    }

    public void addFooterDelegate(HeaderAdapterDelegate headerItemAdapterDelegate) {
        delegatesManager.addFooterDelegate(headerItemAdapterDelegate);
    }

    protected void removeHeaderDelegate(HeaderAdapterDelegate headerItemAdapterDelegate) {
        delegatesManager.removeHeaderDelegate(headerItemAdapterDelegate);
    }

    public void addDelegate(RecyclerViewAdapterDelegate delegate) {
        delegatesManager.addDelegate(delegate);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 items and 1 footer give 8 rows, with headers at positions 0-1,
        // items at 2-6 and the footer at 7.
        return items.size() + delegatesManager.getHeaderCount() + delegatesManager.getFooterCount();
    }

    /**
     * Indexes items directly, so position is a content index, not an adapter position that counts
     * headers; the unchecked cast lets the caller choose the element type.
     */
    public <U> U getItem(int position) {
        return (U) items.get(position);
    }

    public void updateHeaders(ViewGroup parent) {
        delegatesManager.refreshHeaders(parent);
    }

    public boolean hasHeaderForViewType(int viewType) {
        return delegatesManager.hasHeaderForViewType(viewType);
    }

    public void showErrorState() {
        // The guard looks for ERROR_STATE_VIEW_TYPE, so it blocks a second insertion only when
        // errorStateItemAdapter reports that type; when no adapter is set the call does nothing.
        if (!hasHeaderForViewType(ERROR_STATE_VIEW_TYPE) &&
                errorStateItemAdapter != null) {
            // Clearing the content first leaves the headers and footers as the only rows after the
            // full refresh.
            items.clear();
            addHeaderDelegate(errorStateItemAdapter);
            notifyDataSetChanged();
        }
    }

    public void hideErrorState() {
        if (hasHeaderForViewType(ERROR_STATE_VIEW_TYPE) &&
                errorStateItemAdapter != null) {
            // Items cleared by showErrorState are not restored here, so the list stays empty until
            // the caller refills it.
            removeHeaderDelegate(errorStateItemAdapter);
            notifyDataSetChanged();
        }
    }

    public HeaderAdapterDelegate getHeaderDelegateForViewType(int viewType) {
        return delegatesManager.getHeaderDelegateForViewType(viewType);
    }
}
