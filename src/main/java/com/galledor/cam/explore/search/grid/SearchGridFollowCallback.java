/*
 * When a follow request from a search result succeeds with the user now following, it tracks a
 * follow event tagged with source SEARCH for the result's site, using the view's context; an
 * unfollow response tracks nothing.
 */
package com.galledor.cam.explore.search.grid;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.FollowResponse;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentUserFollowedEvent;
import com.galledor.cam.explore.search.SearchResult;

final class SearchGridFollowCallback implements VsnSuccess<FollowResponse>
{
    final SearchGridRecyclerViewPresenter presenter;
    final SearchResult searchResult;

    SearchGridFollowCallback(final SearchGridRecyclerViewPresenter presenter,
                             final SearchResult searchResult)
    {
        this.presenter = presenter;
        this.searchResult = searchResult;
    }

    @Override
    public final void call(FollowResponse response)
    {
        if (response.isFollowing()) {
            // getSiteId returns a String, so Integer.parseInt throws NumberFormatException unless
            // it is a decimal int; for example "123" becomes 123.
            A.with(presenter.view.getContext())
                           .track(new ContentUserFollowedEvent(
                                   Integer.parseInt(searchResult.getSiteId()),
                                   ContentUserFollowedEvent.Source.SEARCH));
        }
    }

}
