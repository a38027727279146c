/*
 * Handles taps on a whole user row. It reads the SearchResult tag set during binding and passes it
 * to the delegate's presenter, which opens that profile.
 */
package com.galledor.cam.explore.search.grid;

import android.view.View;

import com.galledor.cam.explore.search.SearchResult;

final class UserRowClickListener implements View.OnClickListener {
    final SearchGridItemAdapterDelegate delegate;

    UserRowClickListener(SearchGridItemAdapterDelegate delegate) {this.delegate = delegate;}

    @Override
    public final void onClick(View v) {
        SearchResult user = (SearchResult) v.getTag();
        delegate.presenter.onUserClicked(user);
    }
}
