/*
 * Creates and binds the user cards of the suggested-users list. onCreateViewHolder picks the new
 * or old card layout by the NAVIGATION flag, and onBindViewHolder fills a
 * SuggestedUserItemViewHolder from the item at the given position. All cards share three
 * listeners, so each click target stores its data in its view tag. The name area and the image
 * stack hold the API user, while the follow and remove buttons hold the SuggestedUserItem.
 * updateFollowButton must match the chosen layout, since it casts the button to TextView under
 * NAVIGATION and to ImageView otherwise.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.galledor.vsn.response.SuggestedUserApiObject;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;

import java.util.List;

import com.galledor.cam.R;

/**
 * A suggested user card view. Displays a confirmation icon and a "remove" icon.
 * Populates with suggested user images that were returned by the service.
 */
public class SuggestedUsersItemAdapterDelegate implements RecyclerViewAdapterDelegate<List<SuggestedUserItem>>
{
    private final static String TAG = SuggestedUsersItemAdapterDelegate.class.getSimpleName();
    private final LayoutInflater layoutInflater;
    private final int viewType;
    /**
     * Package-visible so classes in this package that hold the delegate, such as its click
     * listeners, can read it.
     */
    final ISuggestedUsersItemPresenter presenter;
    /**
     * Created once per delegate and shared by every card; a click is told apart only by the tag
     * set in onBindViewHolder.
     */
    private final View.OnClickListener avatarClickListener = new SuggestedUserClickListener(this);
    private final View.OnClickListener followClickListener = new FollowClickListener(this);
    private final View.OnClickListener removeClickListener = new RemoveUserClickListener(this);

    public SuggestedUsersItemAdapterDelegate(LayoutInflater layoutInflater, final ISuggestedUsersItemPresenter presenter, int viewType)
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

    @Override
    public boolean isForViewType(@NonNull List<SuggestedUserItem> items, int position)
    {
        // Accepts every position whatever its item.
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        // The card layout must match updateFollowButton: the new layout is expected to hold a
        // TextView follow button, the old one an ImageView.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            return new SuggestedUserItemViewHolder(
                    layoutInflater.inflate(R.layout.suggested_users_item_adapter_delegate_new, parent, false));
        }
        else
        {
            return new SuggestedUserItemViewHolder(
                    layoutInflater.inflate(R.layout.suggested_users_item_adapter_delegate, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull List<SuggestedUserItem> items, int position, @NonNull RecyclerView.ViewHolder holder)
    {
        SuggestedUserItemViewHolder viewHolder = (SuggestedUserItemViewHolder) holder;
        // position indexes items directly, so the caller must already have taken out the header
        // offset.
        SuggestedUserItem item = items.get(position);
        SuggestedUserApiObject user = item.getSuggestedUserApiObject();

        // Username and full name
        viewHolder.usernameView.setText(user.getUsername());
        String fullName = user.getFullname();
        // Hidden when null or empty; the else branch sets VISIBLE again because a recycled holder
        // may still be hidden from an earlier user.
        if (fullName == null || fullName.isEmpty())
        {
            viewHolder.fullNameView.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.fullNameView.setVisibility(View.VISIBLE);
            viewHolder.fullNameView.setText(fullName);
        }

        // Tagged with the API object, the type that onSuggestedUserClicked takes, while the
        // buttons below carry the whole item.
        viewHolder.textHolder.setTag(user);
        viewHolder.textHolder.setOnClickListener(avatarClickListener);

        // Images
        viewHolder.bookStackView.addImages(user.getImages());
        viewHolder.bookStackView.setTag(user);
        viewHolder.bookStackView.setOnClickListener(avatarClickListener);

        // Follow button, toggle image based on if user is currently being followed
        updateFollowButton(viewHolder.followButton, item);
        // Tagged with the item, the type that onFollowClicked and onRemoveUserClicked take, so its
        // mutable following flag goes with the click.
        viewHolder.followButton.setTag(item);
        viewHolder.followButton.setOnClickListener(followClickListener);

        viewHolder.removeButton.setTag(item);
        viewHolder.removeButton.setOnClickListener(removeClickListener);
    }

    /**
     * Redraws the button from the item's flag alone. Under NAVIGATION, following shows the
     * following text in slate gray and not following shows the follow text in gold. Otherwise the
     * button shows a gold checkmark or a dark grey plus. The view passed in must be the button
     * type of the current layout, or the cast throws ClassCastException.
     */
    final void updateFollowButton(View followButton, SuggestedUserItem item)
    {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            TextView tv = (TextView) followButton;
            Resources res = layoutInflater.getContext().getResources();
            if (item.isFollowing())
            {
                tv.setText(res.getText(R.string.new_following));
                tv.setTextColor(res.getColor(R.color.vsco_slate_gray));
            }
            else
            {
                tv.setText(res.getText(R.string.follow_new));
                tv.setTextColor(res.getColor(R.color.vsco_gold));
            }
        }
        else
        {
            ((ImageView) followButton).setImageResource(
                    item.isFollowing() ? R.drawable.gold_checkmark : R.drawable.dark_grey_plus);
        }
    }
}
