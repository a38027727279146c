/*
 * Error callback for the bin delete request: before any error is handled, the ids captured at
 * delete time go back to the listener's reAddFailedDeletions, then every failure kind is reported
 * as a network error message.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.content.Context;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import java.util.HashSet;

import com.galledor.cam.R;

import retrofit.RetrofitError;

final class DeleteErrorHandler extends VsnError {
  final BinMoreMenuPresenter presenter;
  final HashSet ids;
  final Context context;

  DeleteErrorHandler(BinMoreMenuPresenter presenter, HashSet ids,
      Context context) {
    this.presenter = presenter;
    this.ids = ids;
    this.context = context;
  }

  @Override protected final void prepareToHandleError() {
    presenter.listener.reAddFailedDeletions(ids);
  }

  @Override public final void handleHttpError(ApiResponse response) {
    // Uses the server's own message when the response has one, otherwise the generic
    // network-failure text.
    presenter.listener.onNetworkError(
        response.hasErrorMessage()
            ? response.getMessage()
            : context.getResources().getString(R.string.error_network_failed));
  }

  @Override public final void handleNetworkError(RetrofitError error) {
    presenter.listener.onNetworkError(
        context.getResources().getString(R.string.error_network_failed));
  }

  @Override public final void handleUnexpectedError(Throwable error) {
    presenter.listener.onNetworkError(
        context.getResources().getString(R.string.error_network_failed));
  }
}
