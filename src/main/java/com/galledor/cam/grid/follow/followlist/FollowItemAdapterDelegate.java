/*
 * Binds each FollowListItem to an inflated user row: subdomain and name text, a square profile
 * image, and a follow toggle whose icon reflects isFollowing. Every row shares the same two click
 * listeners; each learns which row was hit from the tag written onto the clicked view during
 * binding. A toggle click calls the FollowItemListener, swaps the icon at once, and then flips the
 * item's following flag.
 */
package com.galledor.cam.grid.follow.followlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoImageView;

import java.util.List;

import com.galledor.cam.R;

/**
 * Adapter delegate for displaying user following items.
 */
public class FollowItemAdapterDelegate implements RecyclerViewAdapterDelegate<List<FollowListItem>> {

    Context context;
    FollowItemListener listener;
    private static final String TAG = FollowItemAdapterDelegate.class.getSimpleName();
    /**
     * Side length in pixels of the square profile image, converted from 42 dp once in the
     * constructor and used both in the URL request and as the displayed size.
     */
    private int imageSize;
    /**
     * Passes only the clicked view and the stored context; the view's tag carries the row's item
     * id as a string.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            listener.onRowClicked(view, context);
        }
    };
    private View.OnClickListener checkMarkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is reset to the bound item on every bind, so a recycled checkmark always
            // points at its row's current item.
            FollowListItem item = (FollowListItem) view.getTag();
            onCheckmarkToggled(view, item);
        }
    };
    private int viewType;

    public FollowItemAdapterDelegate(Context context, FollowItemListener listener, int viewType) {
        this.viewType = viewType;
        this.listener = listener;
        this.imageSize = Utility.getPixelFromDp(context, 42);
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public boolean isForViewType(@NonNull List<FollowListItem> items, int position) {
        FollowListItem item = items.get(position);
        // Compares simple class names, so only items whose runtime class is named FollowListItem
        // match; a subclass with another name is rejected.
        return item.getClass().getSimpleName().equals(FollowListItem.class.getSimpleName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so the parent supplies layout params while the RecyclerView
        // attaches the row itself.
        View row = layoutInflater.inflate(R.layout.user_row, parent, false);

        return new FollowItemViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull List<FollowListItem> items, int position, @NonNull RecyclerView.ViewHolder holder) {

        FollowListItem item = items.get(position);

        // Cast to proper view type.
        FollowItemViewHolder itemViewHolder = (FollowItemViewHolder) holder;

        // Grid text view; site 113950 shows neither grid text nor a follow toggle.
        itemViewHolder.userRowGridTextView.setText(item.getSubdomain());
        if (item.getItemId() == 113950) {
            itemViewHolder.userRowGridTextView.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE explicitly matters because holders are recycled; a holder last bound
            // to the hidden item would otherwise keep its grid text hidden.
            itemViewHolder.userRowGridTextView.setVisibility(View.VISIBLE);
        }

        // Name text view.
        itemViewHolder.userNameTextView.setText(item.getName());

        // On row clicked listener.
        itemViewHolder.itemView.setOnClickListener(itemClickListener);
        itemViewHolder.itemView.setTag(Integer.toString(item.getItemId()));

        // Checkmark accessory view.
        if (item.getItemId() != 113950) {
            // Restored for the same recycling reason, since the else branch hides it.
            itemViewHolder.checkMark.setVisibility(View.VISIBLE);

            if (item.isFollowing()) {
                itemViewHolder.checkMark.setImageResource(R.drawable.gold_checkmark);
            } else {
                itemViewHolder.checkMark.setImageResource(R.drawable.dark_grey_plus);
            }

            // Checkmark clicked listener
            itemViewHolder.checkMark.setOnClickListener(checkMarkClickListener);
            itemViewHolder.checkMark.setTag(item);
        } else {
            itemViewHolder.checkMark.setVisibility(View.GONE);
        }

        String imageURL = NetworkUtils.getImgixImageUrl(item.getProfileImage(), imageSize, true);
        itemViewHolder.imageView.displayImage(imageSize, imageSize, imageURL);
    }

    void onCheckmarkToggled(View v, FollowListItem item) {

        // v must be the checkmark ImageView; any other view type makes the cast throw
        // ClassCastException.
        ImageView checkMark = (ImageView) v;

        // The branch reads the state before the toggle, and the listener runs before the flag
        // flips, so onFollow and onUnFollow still see the old value. Example: an unfollowed item
        // calls onFollow, shows the gold checkmark, and then becomes following.
        if (!item.isFollowing()) {
            listener.onFollow(item, v, context);
            checkMark.setImageResource(R.drawable.gold_checkmark);
        } else {
            listener.onUnFollow(item, v, context);
            checkMark.setImageResource(R.drawable.dark_grey_plus);
        }

        item.setIsFollowing(!item.isFollowing());
    }

    /**
     * Listener for following user events
     */
    public interface FollowItemListener {
        void onFollow(FollowListItem item, View v, Context context);

        void onUnFollow(FollowListItem item, View v, Context context);

        void onRowClicked(View v, Context context);
    }

    public static class FollowItemViewHolder extends RecyclerView.ViewHolder {

        public VscoImageView imageView;
        public TextView userRowGridTextView;
        public TextView userNameTextView;
        public ImageView checkMark;

        /**
         * Looks up the four child views once per holder; the casts assume the user_row layout
         * declares these ids with these view types.
         */
        public FollowItemViewHolder(View itemView) {
            super(itemView);

            imageView = (VscoImageView) itemView.findViewById(R.id.user_row_image);
            userRowGridTextView = (TextView) itemView.findViewById(R.id.user_row_grid);
            userNameTextView = (TextView) itemView.findViewById(R.id.user_row_name);
            checkMark = (ImageView) itemView.findViewById(R.id.checkmark);
        }
    }
}
