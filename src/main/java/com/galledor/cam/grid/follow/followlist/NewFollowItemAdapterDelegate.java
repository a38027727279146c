/*
 * Creates and binds follow-list rows for a FollowAdapter. Each row shows an avatar, a name and a
 * grid name, plus a control chosen by list type. On the followers list that control is a follow or
 * following toggle. On the following list it is an unfollow control, revealed by sliding the row
 * left. Clicks go to listener objects that read this delegate's listener, context and adapter
 * fields, along with the tags set during binding.
 */
package com.galledor.cam.grid.follow.followlist;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.CustomFontTextView;
import com.galledor.cam.utility.VscoImageView;

import java.util.List;

import com.galledor.cam.R;

/**
 * AdapterDelegate for handling FollowListItem ViewHolders.
 */

public class NewFollowItemAdapterDelegate implements RecyclerViewAdapterDelegate<List<FollowListItem>> {
    private static final String TAG = NewFollowItemAdapterDelegate.class.getSimpleName();
    FollowItemAdapterDelegate.FollowItemListener listener;
    Context context;
    FollowAdapter adapter;
    /**
     * How far a row slides left in delete mode: the margin plus half the icon size. Example: a
     * 16px margin and a 40px icon give 16 + 20 = 36px. The field is static, so each new delegate
     * overwrites the value that every holder reads.
     */
    static int deleteOffset;

    private int listType;
    private int itemViewType;
    private int iconSize;

    public NewFollowItemAdapterDelegate(Context context, FollowItemAdapterDelegate
            .FollowItemListener listener, int itemViewType, int listType, FollowAdapter adapter) {
        deleteOffset = (int) (context.getResources().getDimensionPixelSize(R.dimen.follow_margin) + context
                .getResources().getDimensionPixelOffset(R.dimen.follow_icon) / 2f);
        this.itemViewType = itemViewType;
        this.listener = listener;
        this.iconSize = context.getResources().getDimensionPixelSize(R.dimen.follow_icon);
        this.context = context;
        this.listType = listType;
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    @Override
    public boolean isForViewType(@NonNull List<FollowListItem> items, int position) {
        // Returns false only for a null element at that position.
        return items.get(position) instanceof FollowListItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .follow_user_row_new, parent, false);

        // Click handlers are set once per created view. The unfollow control starts fully
        // transparent.
        FollowItemViewHolder holder = new FollowItemViewHolder(v);
        holder.unfollowView.setOnClickListener(unfollowClickListener);
        holder.unfollowView.setAlpha(0f);
        holder.followTextView.setOnClickListener(toggleFollowListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull List<FollowListItem> items, int position,
                                 @NonNull RecyclerView.ViewHolder viewHolder) {
        FollowListItem item = items.get(position);

        FollowItemViewHolder holder = (FollowItemViewHolder) viewHolder;

        holder.userNameTextView.setText(item.getName());
        holder.userRowGridTextView.setText(item.getSubdomain());
        // hide the grid name for VSCO's own account
        if (item.getItemId() == 113950) {
            holder.userRowGridTextView.setVisibility(View.GONE);
        } else {
            holder.userRowGridTextView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(rowClickListener);
        // The item id, as a string, is stored on the row view. The row click handler passes that
        // same view on.
        holder.itemView.setTag(Integer.toString(item.getItemId()));

        // Other list types, such as suggested, change neither control's visibility, so a recycled
        // view keeps whatever it had.
        if (this.listType == FollowListViewContainer.POSITION_FOLLOWERS) {

            //don't show follow button for VSCO
            if (item.getItemId() != 113950) {
                Resources res = holder.itemView.getContext().getResources();

                holder.followTextView.setVisibility(View.VISIBLE);
                holder.unfollowView.setVisibility(View.GONE);

                String followLabel;
                if (item.isFollowing()) {
                    followLabel = res.getString(R.string.new_following);
                    holder.followTextView.setText(followLabel);
                    holder.followTextView.setTextColor(res.getColor(R.color.vsco_slate_gray));
                } else {
                    followLabel = res.getString(R.string.follow_new);
                    holder.followTextView.setText(followLabel);
                    holder.followTextView.setTextColor(res.getColor(R.color.vsco_gold));
                }
                holder.followTextView.setOnClickListener(toggleFollowListener);

                // tag item for the toggle callback
                holder.followTextView.setTag(item);
            } else {
                holder.followTextView.setVisibility(View.GONE);
            }
        } else if (this.listType == FollowListViewContainer.POSITION_FOLLOWING) {
            holder.followTextView.setVisibility(View.GONE);
            holder.unfollowView.setVisibility(View.VISIBLE);
        }

        //always reset alpha to 0
        holder.unfollowView.setAlpha(0f);

        // The unfollow control carries both the holder and the item, so its click handler can
        // unfollow the user and remove the row at the holder's current position.
        RowTag rowTag = new RowTag();
        rowTag.viewHolder = holder;
        rowTag.item = item;
        holder.unfollowView.setTag(rowTag);

        // A recycled holder may have been left open, so on every bind the flag is cleared and the
        // row snaps back without animation.
        holder.isSwiped = false;
        holder.reset();

        holder.imageView.displayImageWithoutResizing(
                iconSize,
                iconSize,
                NetworkUtils.getImgixImageUrl(item.getProfileImage(), iconSize, true));
    }

    //OnClick Listeners
    private View.OnClickListener unfollowClickListener = new UnfollowClickListener(this);

    private View.OnClickListener rowClickListener = new NewRowClickListener(this);

    private View.OnClickListener toggleFollowListener = new NewToggleFollowListener(this);

    /**
     * ViewHolder object for following page list of follow item.
     */

    public static class FollowItemViewHolder extends RecyclerView.ViewHolder {
        public VscoImageView imageView;
        public TextView userRowGridTextView;
        public TextView userNameTextView;
        public CustomFontTextView followTextView;
        public View unfollowView;
        /**
         * Set only when the reveal fade ends and cleared only when the slide back ends. It is
         * therefore still false while entering delete mode and still true while leaving it.
         */
        public boolean isSwiped;
        public FrameLayout movableRootView;

        public FollowItemViewHolder(View itemView) {
            super(itemView);

            this.movableRootView = (FrameLayout) itemView.findViewById(R.id.movable_root_view);
            this.imageView = (VscoImageView) itemView.findViewById(R.id.user_row_image);
            this.userRowGridTextView = (TextView) itemView.findViewById(R.id.user_row_grid);
            this.userNameTextView = (TextView) itemView.findViewById(R.id.user_row_name);
            this.followTextView = (CustomFontTextView)itemView.findViewById(R.id.follow);
            this.unfollowView = itemView.findViewById(R.id.unfollow);
        }

        /**
         * True when the grid name is hidden, which onBindViewHolder does only for item id 113950.
         */
        public boolean isVscoUser() {
            return userRowGridTextView.getVisibility() == View.GONE;
        }

        /**
         * Re-enables the row, animates the frame back to x 0 and fades the unfollow control out,
         * both over 150 ms. isSwiped is cleared when the slide ends.
         */
        public void transitionOutOfDeleteMode() {
            itemView.setEnabled(true);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(
                    movableRootView,
                    View.X,
                    0);
            translationX.addListener(new SwipeEndListener(this));
            translationX.setDuration(150);
            translationX.setInterpolator(new AccelerateDecelerateInterpolator());
            translationX.start();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(
                    unfollowView,
                    View.ALPHA,
                    0f
            );
            alpha.setDuration(150);
            alpha.start();
        }

        /**
         * Disables the row so its click handler does not run while it is open. It then slides the
         * frame left by deleteOffset and fades the unfollow control in from 0 to 1, both over 150
         * ms.
         */
        public void transitionToDeleteMode() {
            itemView.setEnabled(false);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(
                    movableRootView,
                    View.TRANSLATION_X,
                    -NewFollowItemAdapterDelegate.deleteOffset
            );
            translationX.setDuration(150);
            translationX.setInterpolator(new AccelerateDecelerateInterpolator());
            translationX.start();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(
                    unfollowView,
                    View.ALPHA,
                    0f,1f
            );
            alpha.addListener(new DeleteModeEndListener(this));
            alpha.setDuration(150);
            alpha.start();
        }

        public void reset() {
            movableRootView.setX(0f);
            unfollowView.setAlpha(0f);
        }
    }
}
