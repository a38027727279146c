/*
 * Handles a tap on the profile header's follow control, acting only after the bind step has given
 * the follow button its text. A signed-out user is sent to the sign-in modal for a result. For a
 * signed-in user the button label and color flip at once and the shared follow flag is inverted,
 * then the follows API is asked to follow or unfollow. Errors go to the delegate's shared network
 * error handler, and following also collapses the description.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import co.galledor.vsn.SimpleVsnSuccess;
import co.galledor.vsn.VsnSuccess;

import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.cam.explore.profiles.models.UserProfileSharedData;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import com.galledor.cam.R;

final class FollowButtonClickListener implements View.OnClickListener {
    final UserProfileInfoCardAdapterDelegate delegate;
    final UserProfileViewHolder holder;
    final Context context;

    FollowButtonClickListener(UserProfileInfoCardAdapterDelegate delegate, UserProfileViewHolder holder, Context context) {
        this.delegate = delegate;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Check if we've finished loading the button
        if (!TextUtils.isEmpty(holder.followButton.getText())) {
            if (!GridManager.isAuthed(context)) {//TODO, remove hard coded number
                // The activity's onActivityResult receives this value as the request code for the
                // sign-in modal.
                int requestCode = 101;
                Intent intent = new Intent(context, SignInModalActivity.class);
                intent.putExtra("referrer_key", UserSignedUpEvent.Referrer.USER_GRID.toString());
                ((Activity) context).startActivityForResult(intent, requestCode);
                // These casts, and the later one that builds the success listener, throw
                // ClassCastException if the listener was given a context that is not an Activity.
                Utility.setTransition((Activity) context, Utility.Side.Bottom, false);
            } else {
                // Set the following status to the opposite and update the buttons
                boolean isFollowing = UserProfileSharedData.getInstance().getIsFollowing(delegate.siteId, delegate.gridDomain);
                // isFollowing is the state before this tap, so true sets the not-following label
                // and the gold color, and false sets the following label and the slate gray color.
                holder.followButton.setText(isFollowing ? R.string.follow_new : R.string.new_following);
                holder.followButton.setTextColor(ContextCompat.getColor(context, !isFollowing ? R.color.vsco_slate_gray : R.color.vsco_gold));
                UserProfileSharedData.getInstance().setIsFollowing(delegate.siteId, delegate.gridDomain, !isFollowing);

                if (isFollowing) {
                    // An unfollow's response is ignored; only a follow gets a listener, which
                    // records analytics once the server confirms it.
                    delegate.followsApi.unfollow(VscoSecure.getAuthToken(context),
                                                 delegate.siteId,
                                                 new SimpleVsnSuccess(),
                                                 delegate.errorHandler);
                } else {
                    VsnSuccess success = new FollowSuccessListener(delegate, (Activity) context, delegate.siteId);
                    delegate.followsApi.follow(VscoSecure.getAuthToken(context),
                                               delegate.siteId,
                                               success,
                                               delegate.errorHandler);
                    // Following closes the description
                    holder.descriptionView.setVisibility(View.GONE);
                    // The flag is cleared along with the view because the next bind reads it to
                    // decide whether the description shows.
                    UserProfileSharedData.getInstance().setIsDescriptionOpen(delegate.siteId, delegate.gridDomain, false);
                }
            }
        }
    }
}
