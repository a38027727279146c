/*
 * Handles taps on a result's follow button. It reads the SearchResult stored as the button's tag
 * and forwards it to the delegate's presenter.
 */
package com.galledor.cam.explore.search.grid;

import android.view.View;
import android.widget.TextView;

import com.galledor.cam.explore.search.SearchResult;
import com.galledor.cam.grid.GridManager;

final class FollowClickListener implements View.OnClickListener {
    final SearchGridItemAdapterDelegate delegate;

    FollowClickListener(SearchGridItemAdapterDelegate delegate) {this.delegate = delegate;}

    @Override
    public final void onClick(View v) {
        SearchResult user = (SearchResult) v.getTag();

        // When logged in, the button is redrawn with the flipped state before the request is sent.
        // With the new navigation, following a user therefore hides the button at once. Signed-out
        // taps leave the button unchanged.
        if (GridManager.getGridStatus(v.getContext()) == GridManager.GridStatus.LOGGED_IN) {
            // EARLY BIND - update the button before the follow request is made
            delegate.bindFollowButton((TextView) v,
                    !user.isFollowing(),
                    user.getSiteId());
        }

        delegate.presenter.onFollowButtonClicked(user);
    }
}
