/*
 * Supplies the footer row: a RefreshButtonViewHolder whose refresh button gets a
 * FooterClickListener built with this delegate. The presenter sits in a package-visible field that
 * classes in this package holding the delegate can read. Binding does nothing, because the footer
 * shows no per-item data.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galledor.cam.adapters.HeaderAdapterDelegate;

import com.galledor.cam.R;

/**
 * Footer view at the end of the list whose button notifies the presenter when clicked.
 */
public class SuggestedUsersFooterItemAdapterDelegate implements HeaderAdapterDelegate
{
    private final static String TAG = SuggestedUsersFooterItemAdapterDelegate.class.getSimpleName();
    private final LayoutInflater layoutInflater;
    private final int viewType;
    /**
     * Package-visible rather than private, so classes in this package that hold the delegate, such
     * as the click listener, can read it.
     */
    final ISuggestedUsersFooterItemPresenter presenter;

    public SuggestedUsersFooterItemAdapterDelegate(LayoutInflater layoutInflater, ISuggestedUsersFooterItemPresenter presenter, int viewType)
    {
        this.layoutInflater = layoutInflater;
        this.presenter = presenter;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType()
    {
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        RefreshButtonViewHolder refreshButtonViewHolder = new RefreshButtonViewHolder(
                layoutInflater.inflate(R.layout.suggested_users_footer_item_adapter_delegate_layout, parent, false));
        // Attached once when the holder is created rather than on each bind, since the footer has
        // nothing to rebind.
        refreshButtonViewHolder.refreshButton.setOnClickListener(new FooterClickListener(this));

        return refreshButtonViewHolder;
    }

    /**
     * Nothing to bind: the layout is static and its listener was set in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder) {}
}
