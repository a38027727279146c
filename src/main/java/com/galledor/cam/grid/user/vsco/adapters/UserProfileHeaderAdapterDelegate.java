/*
 * Renders the profile header row of a RecyclerView. onCreateViewHolder inflates
 * user_profile_header_item into a UserProfileHeaderViewHolder, and onBindViewHolder fills it from
 * the name, description and image URL fixed at construction. getItemViewType returns the view type
 * given to the constructor. The description line is hidden when there is none, and a missing image
 * URL shows the about_logo drawable on a white background.
 */
package com.galledor.cam.grid.user.vsco.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galledor.logging.C;
import com.galledor.cam.adapters.HeaderAdapterDelegate;

import com.galledor.cam.R;

public class UserProfileHeaderAdapterDelegate implements HeaderAdapterDelegate
{
    private static String TAG = UserProfileHeaderAdapterDelegate.class.getSimpleName();

    private LayoutInflater inflater;
    private int viewType;
    private String userName;
    private String description;
    private String imageUrl;
    private String defaultUserName;

    public UserProfileHeaderAdapterDelegate(
            LayoutInflater layoutInflater,
            String userName,
            String description,
            String imageUrl,
            String defaultUserName,
            int viewType)
    {
        this.inflater = layoutInflater;
        this.viewType = viewType;
        // A null or empty userName falls back to defaultUserName, so ("", ..., "guest") gives
        // "guest"; userName stays null only when the fallback is null too.
        this.userName = userName == null || userName.isEmpty() ? defaultUserName : userName;
        this.description = description;
        this.imageUrl = imageUrl;
        this.defaultUserName = defaultUserName;
    }

    @Override
    public int getItemViewType()
    {
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View v = inflater.inflate(R.layout.user_profile_header_item, parent, false);
        return new UserProfileHeaderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder)
    {
        UserProfileHeaderViewHolder profileHolder = (UserProfileHeaderViewHolder) holder;

        // This is logged rather than thrown, so binding goes on and the name view keeps whatever
        // text it already held.
        if (this.userName == null)
        {
            C.e(TAG, "userName is null, thus userProfileDomain must be null");
        }
        else
        {
            // The name is shown upper-cased, so "ann" displays as "ANN".
            profileHolder.nameText.setText(userName.toUpperCase());
        }
        profileHolder.descriptionText.setText(description);
        profileHolder.descriptionText.setVisibility(description != null ? View.VISIBLE : View.GONE);

        if (imageUrl != null)
        {
            // The cast requires the image view's parent to be a LinearLayout, and the layout width
            // is used for both sizes, so the image is requested as a square.
            LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) profileHolder.imageView.getLayoutParams();
            profileHolder.imageView.setTag(imageUrl);
            profileHolder.imageView.displayImage(parms.width, parms.width, imageUrl);
        }
        else
        {
            Context context = profileHolder.imageView.getContext();
            profileHolder.imageView.getImageView().setImageResource(R.drawable.about_logo);
            profileHolder.imageView.getImageView().setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }
}
