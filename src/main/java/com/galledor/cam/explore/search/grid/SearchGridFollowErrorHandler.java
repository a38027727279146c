/*
 * Handles a failed follow or unfollow on a search result. It inverts the result's following flag,
 * then chooses a message. A session_expired error shows the sign-in-again string, and otherwise
 * the server's message is shown when present. Everything else, including network and unexpected
 * errors, shows the generic network-failed string.
 */
package com.galledor.cam.explore.search.grid;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.explore.search.SearchResult;

import com.galledor.cam.R;

import retrofit.RetrofitError;

final class SearchGridFollowErrorHandler extends VsnError
{
    final SearchGridRecyclerViewPresenter presenter;
    final SearchResult searchResult;

    SearchGridFollowErrorHandler(final SearchGridRecyclerViewPresenter presenter,
                                 final SearchResult searchResult)
    {
        this.presenter = presenter;
        this.searchResult = searchResult;
    }

    @Override
    public final void prepareToHandleError()
    {
        // Inverts whatever the flag holds now, so running this twice for one failure would leave
        // it unchanged.
        searchResult.setFollowing(!searchResult.isFollowing());
    }

    @Override
    public final void handleHttpError(ApiResponse apiResponse)
    {
        // Constant-first equals gives false rather than throwing when getErrorType returns null.
        if ("session_expired".equals(apiResponse.getErrorType())) {
            presenter.view.showErrorMessage(
                    presenter.view.getContext().getString(R.string.grid_search_sign_in_again));
        } else if (apiResponse.hasErrorMessage()) {
            presenter.view.showErrorMessage(apiResponse.getMessage());
        } else {
            // null is fine here because handleUnexpectedError ignores its argument.
            handleUnexpectedError(null);
        }
    }

    @Override
    public final void handleNetworkError(RetrofitError networkError)
    {
        handleUnexpectedError(null);
    }

    @Override
    public final void handleUnexpectedError(Throwable e)
    {
        presenter.view.showErrorMessage(
                presenter.view.getContext().getString(R.string.error_network_failed));
    }

}
