/*
 * Builds a placeholder row for the user's own profile tabs when they have no content, sized to
 * fill the screen height left over by the rows already laid out. The holder is inflated, sized and
 * given tab-specific instruction text all in onCreateViewHolder, and onBindViewHolder does
 * nothing. As a result, each holder keeps the height and text it was created with. The owning
 * adapter chooses the view type and tab through the constructor and registers this delegate as a
 * header.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class PersonalProfileEmptyStateAdapterDelegate implements HeaderAdapterDelegate
{
    private final LayoutInflater                   inflater;
    private final int                              viewType;
    private final UserProfileFragment.TabDestination destination;

    public PersonalProfileEmptyStateAdapterDelegate(LayoutInflater inflater,
                                            UserProfileFragment.TabDestination tabDestination,
                                            int viewType)
    {
        this.inflater = inflater;
        this.viewType = viewType;
        this.destination = tabDestination;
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
        // Inflated without attaching so the RecyclerView can attach it itself; parent must be the
        // RecyclerView, since it is cast to one below.
        View view = inflater.inflate(R.layout.personal_profile_empty_state, parent, false);
        EmptyStateViewHolder emptyStateViewHolder = new EmptyStateViewHolder(view);

        // Sum up the height of the items already shown so the empty state fills the rest of the screen
        RecyclerView recyclerView = (RecyclerView) parent;
        int currentHeight = 0;
        // Only the children the layout manager holds right now are counted. For example, a 600
        // pixel info card with margins of 0 and 20 adds 620, so on a 1920 pixel screen the
        // placeholder gets 1300 pixels.
        for (int childIndex = 0; childIndex < recyclerView.getLayoutManager().getChildCount();
             childIndex++) {

            View child = recyclerView.getLayoutManager().getChildAt(childIndex);
            // The cast holds for RecyclerView children, whose layout params extend
            // MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

            currentHeight += child.getHeight() + layoutParams.topMargin;
            currentHeight += layoutParams.bottomMargin;
        }

        ViewGroup.LayoutParams layoutParams = emptyStateViewHolder.itemView.getLayoutParams();
        layoutParams.height = Utility.getScreenHeight(emptyStateViewHolder.itemView.getContext()) - currentHeight;
        emptyStateViewHolder.itemView.setLayoutParams(layoutParams);

        // Any other destination keeps whatever instruction text the layout file defines.
        switch (destination) {
            case IMAGES:
                emptyStateViewHolder.instructionsText.setText(R.string.empty_state_personal_profile_images);
                break;
            case COLLECTION:
                emptyStateViewHolder.instructionsText.setText(R.string.empty_state_personal_profile_collection);
                break;
            case ARTICLES:
                emptyStateViewHolder.instructionsText.setText(R.string.empty_state_personal_profile_articles);
                break;
            default:
                break;
        }

        return emptyStateViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder)
    {

    }
}
