/*
 * Header delegate for the sign-in card shown to signed-out users: it inflates the card into a
 * SignInViewHolder and, on each bind, attaches one shared listener that calls the presenter's
 * onSignInItemClicked.
 */
package com.galledor.cam.studio.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.explore.interfaces.ISignInItemPresenter;

import com.galledor.cam.R;

public class StudioSignInItemAdapterDelegate implements HeaderAdapterDelegate {

    /**
     * Package-private so SignInClickListener can reach it through the delegate.
     */
    final ISignInItemPresenter presenter;

    private final LayoutInflater inflater;
    private final int viewType;
    /**
     * One listener per delegate; it reads the presenter at click time, so every bound card can
     * share it.
     */
    private final View.OnClickListener clickListener = new SignInClickListener(this);

    public StudioSignInItemAdapterDelegate(LayoutInflater layoutInflater,
                                           ISignInItemPresenter presenter,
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
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.studio_sign_in_card, parent, false);
        return new SignInViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        SignInViewHolder vh = (SignInViewHolder) viewHolder;
        // Set on itemView, so a tap anywhere on the card counts.
        vh.itemView.setOnClickListener(clickListener);
    }
}
