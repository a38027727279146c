/*
 * Bridges a confirm dialog about one suggested user back to the presenter. Accepting passes the
 * stored presenter, activity and item to the presenter's static ignoreSuggestedUser, and
 * cancelling passes only the presenter to trackSuggestionIgnored.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.app.Activity;

import com.galledor.cam.utility.Utility;

final class SuggestedUserDialogListener
        implements Utility.DialogWindowInterface {
    final SuggestedUsersRecyclerViewPresenter presenter;
    final Activity activity;
    final SuggestedUserItem item;

    /**
     * All three references are held for as long as the dialog lives, and the item is the one the
     * accept path acts on.
     */
    SuggestedUserDialogListener(SuggestedUsersRecyclerViewPresenter presenter, Activity activity, SuggestedUserItem item) {
        this.presenter = presenter;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onAccept() {
        SuggestedUsersRecyclerViewPresenter.ignoreSuggestedUser(presenter, activity, item);
    }

    @Override
    public final void onCancel() {
        SuggestedUsersRecyclerViewPresenter.trackSuggestionIgnored(presenter);
    }
}
