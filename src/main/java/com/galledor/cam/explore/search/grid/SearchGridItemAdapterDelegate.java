/*
 * Creates and binds user rows for people search results. Each bind wraps the API object in a
 * SearchResult and stores it as the tag on both the row and its follow button. Two shared click
 * listeners read that tag back and route taps to the presenter. The NAVIGATION decider flag picks
 * the layout and which name fields show. It also decides whether the follow button is hidden for
 * followed users and whether its text and colour are set here.
 */
package com.galledor.cam.explore.search.grid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galledor.vsn.response.search_api.SearchGridApiObject;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.explore.search.IUserGridItemPresenter;
import com.galledor.cam.explore.search.SearchResult;
import com.galledor.cam.grid.AccountSettings;

import java.util.List;

import com.galledor.cam.R;

public class SearchGridItemAdapterDelegate implements RecyclerViewAdapterDelegate<List<SearchGridApiObject>> {
    private final LayoutInflater inflater;
    final IUserGridItemPresenter presenter;
    private final int viewType;

    public SearchGridItemAdapterDelegate(LayoutInflater inflater, IUserGridItemPresenter presenter, int viewType) {
        this.inflater = inflater;
        this.presenter = presenter;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public boolean isForViewType(@NonNull List<SearchGridApiObject> data, int position) {
        // Returns true for every position, so this delegate claims any row it is asked about
        // whatever the item holds.
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // This flag check must agree with the one in UserRowViewHolder, which looks up different
        // view ids for each layout.
        return new UserRowViewHolder(inflater.inflate(
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                        R.layout.user_row_new :
                        R.layout.user_row_old,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<SearchGridApiObject> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder) {
        UserRowViewHolder userRowModel = (UserRowViewHolder) holder;
        // A new SearchResult is made on every bind. That same object is later handed to both click
        // listeners through the view tags.
        SearchResult user = new SearchResult(items.get(position));
        userRowModel.itemView.setTag(user);
        // One listener instance serves every row; it finds the tapped user through the tag set
        // just above.
        userRowModel.itemView.setOnClickListener(userClickListener);
        Context context = userRowModel.userImage.getContext();
        // The profile image is drawn as a fixed square taken from the dimension resource, without
        // resizing.
        int imageDimen = context.getResources().getDimensionPixelSize(R.dimen.follows_and_search_profile_image_dimen);
        userRowModel.userImage.displayImageWithoutResizing(imageDimen, imageDimen, user.getProfileImageUrl(inflater.getContext()));
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            userRowModel.nameView.setText(user.getSiteSubDomain());
        }
        String gridName = user.getGridName();

        // With the new navigation, the grid name line is hidden when the grid name is empty. The
        // subdomain line is hidden only when it equals the grid name: subdomain "abc" with grid
        // name "abc" shows just the grid name.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            userRowModel.gridNameView.setVisibility(TextUtils.isEmpty(gridName) ?
                    View.GONE : View.VISIBLE);

            // A null grid name never equals the subdomain, so in that case the subdomain line
            // stays visible.
            if(!user.getSiteSubDomain().equals(gridName)) {
                userRowModel.nameView.setVisibility(View.VISIBLE);
                userRowModel.nameView.setText(user.getSiteSubDomain());
            } else {
                userRowModel.nameView.setVisibility(View.GONE);
            }
            userRowModel.gridNameView.setText(gridName);
        } else {
            //old user row, no grid name
            String name = user.getSiteSubDomain();
            userRowModel.nameView.setText(name);
        }

        // Visibility is reset to VISIBLE because rows are recycled, and bindFollowButton may have
        // hidden this button for an earlier user.
        userRowModel.followButton.setVisibility(View.VISIBLE);
        userRowModel.followButton.setTag(user);
        userRowModel.followButton.setOnClickListener(followClickListener);
        bindFollowButton(userRowModel.followButton, user.isFollowing(), user.getSiteId());
    }

    /**
     * Both listeners are built once per delegate and reach the presenter through this delegate's
     * field.
     */
    private final View.OnClickListener userClickListener = new UserRowClickListener(this);


    private final View.OnClickListener followClickListener = new FollowClickListener(this);

    // Hides the follow button for site "113950", the own site and, with the new navigation, followed users
    final void bindFollowButton(TextView followButton, boolean isFollowing, String siteId) {
        // siteId must be non-null because equals is called on it. The own-site check reads the
        // stored account site id from the button's context on every bind.
        if (siteId.equals("113950") || siteId.equals(AccountSettings.getSiteId(followButton.getContext()))
                || (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) && isFollowing)) {
            followButton.setVisibility(View.GONE);
        } else {

            // Only the old layout gets text and colour states here: following shows the following
            // label on gold, otherwise the follow label on mid gray.
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                followButton.setText(isFollowing ? inflater.getContext().getText(R.string.following) :
                        inflater.getContext().getText(R.string.follow));
                followButton.setBackgroundColor(isFollowing ?
                        inflater.getContext().getResources().getColor(R.color.vsco_gold) :
                        inflater.getContext().getResources().getColor(R.color.vsco_mid_gray));
            }
        }
    }
}
