/*
 * Header delegate for the gold card: it inflates the card layout into a GoldCardViewHolder and, on
 * each bind, attaches one shared click listener that calls the presenter's onGoldCardClicked.
 */
package com.galledor.cam.studio.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.studio.interfaces.IGoldCardPresenter;

import com.galledor.cam.R;

public class StudioGoldCardItemAdapterDelegate implements HeaderAdapterDelegate {

    /**
     * Package-private so GoldCardClickListener can reach it through the delegate.
     */
    final IGoldCardPresenter presenter;

    private final LayoutInflater inflater;
    private final int viewType;
    /**
     * Built once per delegate; the listener reads the presenter only when clicked, so one instance
     * serves every bound card.
     */
    private final View.OnClickListener clickListener = new GoldCardClickListener(this);

    public StudioGoldCardItemAdapterDelegate(LayoutInflater layoutInflater,
                                             IGoldCardPresenter presenter,
                                             int viewType) {
        this.inflater = layoutInflater;
        this.presenter = presenter;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the card the parent's layout params
        // without adding it, since RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.studio_gold_card, parent, false);
        return new GoldCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        GoldCardViewHolder vh = (GoldCardViewHolder) viewHolder;
        // Set on itemView, so a tap anywhere on the card counts.
        vh.itemView.setOnClickListener(clickListener);
    }
}
