/*
 * Holds the views of one profile header row for a RecyclerView. Each view is looked up once by id
 * in the constructor, so binding code can reuse the fields instead of calling findViewById again.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.utility.CustomFontTextView;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

final class UserProfileViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are public and are assigned only in the constructor.
     */
    public VscoImageView profileImage;
    public CustomFontTextView firstNameView;
    public CustomFontTextView secondNameView;
    public TextView followButton;
    public View infoSection;
    public TextView descriptionView;
    public TextView imagesTab;
    public TextView journalTab;
    public TextView collectionsTab;


    /**
     * Each lookup is cast to its expected widget type, so a view of another type under that id
     * throws ClassCastException. An id absent from itemView leaves its field null.
     */
    public UserProfileViewHolder(View itemView) {
        super(itemView);
        profileImage = (VscoImageView) itemView.findViewById(R.id.user_profile_image);
        firstNameView = (CustomFontTextView) itemView.findViewById(R.id.user_profile_first_name_row);
        secondNameView = (CustomFontTextView) itemView.findViewById(R.id.user_profile_second_name_row);
        followButton = (TextView) itemView.findViewById(R.id.user_profile_follow_button);
        infoSection = itemView.findViewById(R.id.user_profile_info_section);
        descriptionView = (TextView) itemView.findViewById(R.id.user_profile_description);
        imagesTab = (TextView) itemView.findViewById(R.id.user_profile_images_tab);
        journalTab = (TextView) itemView.findViewById(R.id.user_profile_journal_tab);
        collectionsTab = (TextView) itemView.findViewById(R.id.user_profile_collections_tab);
    }
}
