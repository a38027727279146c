/*
 * Binds a mutable list of collection items to collector rows in a RecyclerView. Each bound row
 * gets its name, an avatar sized to a dimension read once in the constructor, and a profile click
 * listener on both the name and the avatar. When the item allows it, the row also gets a remove
 * button wired to OptOutClickListener. The opt-out listeners remove entries from this list
 * directly and pass imageId on with each opt-out request.
 */
package com.galledor.cam.detail.collections;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galledor.vsn.response.CollectionItemResponse;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.FontManager;

import java.util.List;

import com.galledor.cam.R;

public class CollectorUserItemAdapter
        extends RecyclerView.Adapter<CollectorUserItemAdapter$ViewHolder>
{
    /**
     * This is the same list object the host passed in. Removals made by OptOutDialogListener
     * therefore change the host's collections, which the host checks when it closes.
     */
    List<CollectionItemResponse> items;
    String imageId;
    Activity activity;
    /**
     * Avatar edge length in pixels, used as both the width and the height of the requested and
     * displayed image.
     */
    private int avatarSize;

    private String bookFontName, mediumFontName;

    final static String TAG = CollectorUserItemAdapter.class.getSimpleName();

    public CollectorUserItemAdapter(
            List<CollectionItemResponse> items,
            String imageId,
            Activity activity)
    {
        this.items = items;
        this.imageId = imageId;
        this.activity = activity;
        this.avatarSize = activity.getResources().getDimensionPixelSize(
                R.dimen.follows_and_search_profile_image_dimen);
        this.bookFontName = activity.getResources().getString(R.string.vsco_gothic_book);
        this.mediumFontName = activity.getResources().getString(R.string.vsco_gothic_medium);
    }

    @Override
    public CollectorUserItemAdapter$ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null parent means the layout_ attributes on the row's root view are not
        // applied against the RecyclerView.
        return new CollectorUserItemAdapter$ViewHolder(layoutInflater.inflate(R.layout.collector_user_rows, null));
    }

    @Override
    public void onBindViewHolder(
            CollectorUserItemAdapter$ViewHolder viewHolder,
            final int position)
    {
        final CollectionItemResponse response = items.get(position);
        viewHolder.nameView.setText(response.getName());

        // Visibility is set on both branches because row views are recycled. Otherwise a button
        // left VISIBLE by an earlier item would show for an item that does not allow the action.
        if (response.shouldAllowAction()) {
            viewHolder.removeButton.setVisibility(View.VISIBLE);
            // The listener captures the position at bind time. OptOutDialogListener checks it
            // against the current list before removing anything.
            viewHolder.removeButton.setOnClickListener(
                    new OptOutClickListener(this, response, position));
        } else {
            viewHolder.removeButton.setVisibility(View.GONE);
        }

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            Context context = viewHolder.itemView.getContext();
            viewHolder.nameView.setTypeface(FontManager.getFont(bookFontName, context));
            viewHolder.removeButton.setTypeface(FontManager.getFont(mediumFontName, context));
            viewHolder.removeButton.setTextColor(context.getResources().getColor(R.color.vsco_red_new));
            viewHolder.removeButton.setText(R.string.collections_remove_lowercase);
            viewHolder.removeButton.setBackgroundDrawable(null);
            // These restyling calls run only under the flag and are never undone on the other
            // branch, so they rely on the flag staying fixed.
            viewHolder.removeButton.setGravity(viewHolder.removeButton.getGravity() |
                Gravity.RIGHT);
        }

        final ProfileClickListener profileClickListener =
                new ProfileClickListener(this, response);

        viewHolder.nameView.setOnClickListener(profileClickListener);
        viewHolder.imageView.setOnClickListener(profileClickListener);

        String imageUrl = NetworkUtils.getSitesImageUrl(activity, response.getProfileImage(),
                response.getProfileImageId(), avatarSize);
        viewHolder.imageView.displayImageWithoutResizing(avatarSize, avatarSize, imageUrl);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

}
